/*
 * Experience ranges for frosted ores. spawn turns a range into one orb at the centre of the broken
 * block, but only on a server level and only for an entity mining with a pickaxe that lacks Silk
 * Touch.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;

public enum FrostedOreXpType {
	/**
	 * Ranges include both ends; the -1 pair of NONE is never read, because spawn returns early for
	 * it.
	 */
	NONE(-1, -1), COAL(0, 2), LAPIS(2, 5), REDSTONE(1, 5), DIAMOND_EMERALD(3, 7);
	private final int min;
	private final int max;

	FrostedOreXpType(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public void spawn(LevelAccessor world, BlockPos pos, Entity entity) {
		if (this == NONE || entity == null || !canDropExperience(entity))
			return;
		if (world instanceof ServerLevel level) {
			int amount = switch (this) {
			case NONE -> 0;
			// Mth.nextInt picks evenly from min to max inclusive, so COAL yields 0, 1 or 2; a
			// fresh RandomSource is created on every call instead of using the level's.
			case COAL, LAPIS, REDSTONE, DIAMOND_EMERALD -> Mth.nextInt(RandomSource.create(), min, max);
			};
			// A roll of 0, possible only for COAL, awards no orb.
			if (amount > 0)
				ExperienceOrb.award(level, pos.getCenter(), amount);
		}
	}

	// Experience only drops when mined with a pickaxe that lacks Silk Touch
	private static boolean canDropExperience(Entity entity) {
		// A non-living entity holds nothing, so the pickaxe test fails and no experience drops.
		ItemStack heldItem = entity instanceof LivingEntity livingEntity ? livingEntity.getMainHandItem() : ItemStack.EMPTY;
		return heldItem.getItem() instanceof PickaxeItem && EnchantmentHelper.getItemEnchantmentLevel(
				entity.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), heldItem) == 0;
	}
}
