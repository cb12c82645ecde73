/*
 * Font faces; each keeps its typeface name and loaded sizes, indexed by FontSize ordinal.
 */
package com.galtevik.relichunter.utilities;

public enum Fnt {
	B("VeraSerif");
	
	public String name;
	public int point[];
	public BFWrapper bfws[];
	Fnt(String fontName){
		this.name = fontName;
	}
	/**
	 * Returns null for a size whose step has not run yet.
	 */
	public BFWrapper getSize(FontManager.FontSize size){
		return bfws[size.ordinal()];
	} 
}
