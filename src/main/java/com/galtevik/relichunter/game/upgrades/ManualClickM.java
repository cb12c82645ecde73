/*
 * Upgrade whose level is GameStats.mcmLevel and whose price comes from mcmCost. It is paid for by
 * spending acLevel, and it unlocks once acLevel is at least 1.
 */
package com.galtevik.relichunter.game.upgrades;

import com.galtevik.relichunter.GameStats;

public class ManualClickM extends Upgrade {

	@Override
	public float getCost() {
		return GameStats.mcmCost();
	}

	@Override
	public float getQuantity() {
		return GameStats.mcmLevel;
	}

	@Override
	public void updateQuantity(float q) {
		GameStats.mcmLevel += q;
	}

	@Override
	public float getMoney() {
		return GameStats.acLevel;
	}

	@Override
	public void updateMoney(float q) {
		// acLevel has no floor here, unlike cmLevel's floor of 1 in AutoClicker; a negative result
		// is reset to 0 by Upgrade.purchase.
		GameStats.acLevel += q;
	}

	@Override
	public void checkUnlock() {
		if(GameStats.acLevel >= 1){
			unlocked = 1;
			unlockTimer = 0;
		}
	}

}
