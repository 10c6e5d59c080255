// Stand-in for Minecraft's DamageSource (stubs/): a named kind of damage.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
