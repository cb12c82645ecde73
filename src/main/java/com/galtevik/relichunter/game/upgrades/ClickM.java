/*
 * Upgrade whose level is GameStats.cmLevel and whose price comes from cmCost. It is paid for out
 * of GameStats.wins, and it unlocks after the first win.
 */
package com.galtevik.relichunter.game.upgrades;

import com.galtevik.relichunter.GameStats;

public class ClickM extends Upgrade {
	
	@Override
	public float getCost() {
		return GameStats.cmCost();
	}

	@Override
	public float getQuantity() {
		return GameStats.cmLevel;
	}

	@Override
	public void updateQuantity(float q) {
		GameStats.cmLevel += q;
	}

	@Override
	public float getMoney() {
		return GameStats.wins;
	}
	
	@Override
	public void updateMoney(float q) {
		// wins has no floor here; Upgrade.purchase raises a negative balance back to 0 after a
		// batch.
		GameStats.wins += q;
	}

	@Override
	public void checkUnlock() {
		if(GameStats.wins >= 1){
			unlocked = 1;
			unlockTimer = 0;
		}
	}

}
