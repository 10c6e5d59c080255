// Stand-in for Minecraft's CollisionContext (stubs/): who asks for a shape; the stand-in asks for nobody.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
	static CollisionContext empty() {
		return new CollisionContext() {
		};
	}
}
