// Stand-in for Minecraft's LivingEntity (stubs/): health, a held item and freezing in powder snow.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private float health = 20.0F;
	private int ticksFrozen;
	private ItemStack mainHandItem = ItemStack.EMPTY;

	public LivingEntity(Level level) {
		super(level);
	}

	public float getHealth() {
		return health;
	}

	public boolean hurt(DamageSource source, float amount) {
		health = Math.max(0.0F, health - amount);
		return true;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0.0F;
	}

	public ItemStack getMainHandItem() {
		return mainHandItem;
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			this.mainHandItem = stack;
	}

	public boolean canFreeze() {
		return !isSpectator();
	}

	public int getTicksFrozen() {
		return ticksFrozen;
	}

	public void setTicksFrozen(int ticksFrozen) {
		this.ticksFrozen = ticksFrozen;
	}

	public int getTicksRequiredToFreeze() {
		return 140;
	}

	/**
	 * Frozen ticks climb by one a tick while in powder snow, up to the limit, and thaw by two
	 * otherwise.
	 */
	@Override
	public void tick() {
		super.tick();
		if (isInPowderSnow && canFreeze())
			ticksFrozen = Math.min(getTicksRequiredToFreeze(), ticksFrozen + 1);
		else
			ticksFrozen = Math.max(0, ticksFrozen - 2);
	}
}
