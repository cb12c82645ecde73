/*
 * Loads fonts over several frames through a step counter. initializeResources resets the counter.
 * Each initializeFonts call runs one step: it first allocates the wrapper arrays, then picks point
 * sizes from DisplayUtils.pack, then loads one size per call. dispose frees whatever has loaded so
 * far.
 */
package com.galtevik.relichunter.utilities;

public class FontManager {
	public static enum FontSize{S,M,L,X;int point;}
	public static int step;
	public static void initializeResources(){
		step = 0;
	}
	// Loads fonts one step per call; returns true once the last font is loaded.
	public static boolean initializeFonts(){
		boolean complete = false;
		switch(step){
		case 0:
			for(Fnt ff : Fnt.values()){
				ff.bfws = new BFWrapper[FontSize.values().length];
			}
			step++;
			break;
		case 1:
			// Only packs 1 to 5 set sizes; any other pack leaves every point at 0.
			switch(DisplayUtils.pack){
			case 1:
				FontSize.S.point = 10;
				FontSize.M.point = 13;
				FontSize.L.point = 18;
				FontSize.X.point = 28;
				break;
			case 2:
				FontSize.S.point = 16;
				FontSize.M.point = 21;
				FontSize.L.point = 28;
				FontSize.X.point = 44;
				break;
			case 3:
				FontSize.S.point = 18;
				FontSize.M.point = 24;
				FontSize.L.point = 32;
				FontSize.X.point = 50;
				break;
			case 4:
				FontSize.S.point = 23;
				FontSize.M.point = 30;
				FontSize.L.point = 40;
				FontSize.X.point = 64;
				break;
			case 5:
				FontSize.S.point = 36;
				FontSize.M.point = 48;
				FontSize.L.point = 64;
				FontSize.X.point = 100;
				break;
			}
			step++;
			break;
		case 2:
			new BFWrapper(Fnt.B, FontSize.S);
			step++;
			break;
		case 3:
			new BFWrapper(Fnt.B, FontSize.M);
			step++;
			break;
		case 4:
			new BFWrapper(Fnt.B, FontSize.L);
			step++;
			break;
		// The last size sets complete, so the caller stops calling after six calls in total.
		case 5:
			new BFWrapper(Fnt.B, FontSize.X);
			step++;
			complete = true;
			break;
		}
		// Calls after the sixth match no case and return false, so a caller that keeps calling
		// will not see true again.
		return complete;
	}
	public static void dispose(){
		// step above 0 means the bfws arrays exist; slots not loaded yet are null.
		if(step>0){
			for(Fnt ff : Fnt.values()){
				for(BFWrapper bfs: ff.bfws){
					if(bfs != null) bfs.bf.dispose();
				}
			}
		}
	}
}
