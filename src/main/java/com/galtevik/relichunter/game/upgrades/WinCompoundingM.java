/*
 * Upgrade whose level is GameStats.cwmLevel and whose price comes from cwmCost. It is paid for by
 * spending cmmLevel, and it unlocks once cmmLevel is at least 1.
 */
package com.galtevik.relichunter.game.upgrades;

import com.galtevik.relichunter.GameStats;

public class WinCompoundingM extends Upgrade {

	@Override
	public float getCost() {
		return GameStats.cwmCost();
	}

	@Override
	public float getQuantity() {
		return GameStats.cwmLevel;
	}

	@Override
	public void updateQuantity(float q) {
		GameStats.cwmLevel += q;
	}

	@Override
	public float getMoney() {
		return GameStats.cmmLevel;
	}

	@Override
	public void updateMoney(float q) {
		// cmmLevel has no floor here; a negative result is reset to 0 by Upgrade.purchase.
		GameStats.cmmLevel += q;
	}

	@Override
	public void checkUnlock() {
		if(GameStats.cmmLevel >= 1){
			unlocked = 1;
			unlockTimer = 0;
		}
	}

}
