package com.galtevik.relichunter.utilities;

public class MessageLog {
	private static int maxLines = 12;
	private static int visibleLines = 12;
	private static Loop<String> lines;
	private static MyBitmapFontCache textBox;
	private static int tail = 0;
	private static int head = 0;
	private static int maxCharInLine = 46;
	public static void initializeResources(){
		lines = new Loop<String>(maxLines);
		textBox = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.S));
	}
	// Splits long messages at the last space before maxCharInLine.
	public static void newMessage(String s){
		while(s.length()>maxCharInLine){
			int c = maxCharInLine;
			char b = s.charAt(c);
			// Scans back from index maxCharInLine to the nearest space; that space is kept in
			// neither line. A word with no space before it is broken at maxCharInLine.
			while(b!=' ' && c>0){
				c--;
				b = s.charAt(c);
			}
			if(b!=' ') c = maxCharInLine;
			lines.add(s.substring(0, c));
			s = s.substring(b==' ' ? c+1 : c);
		}
		lines.add(s);
	}
	public static void addDot(){
		// Appends to the newest line instead of adding a line.
		lines.setHead(lines.getHead()+".");
	}
	public static void update(){
	}
	public static void render(){
		String s = "";
		int l = 0;
		// Oldest visible line first, so the newest sits at the bottom.
		for(int i = -visibleLines+1; i<=0; i++){
			String ln = lines.get(i);
			if(ln!=null){
				if(l==0)s=ln;
				else s+='\n'+ln;
				l++;
			}
		}
		// 23 px per line plus a 20 px margin, e.g. 3 lines put the top at 89.
		textBox.setMultiLineText(s, 10, l*23+20);
		textBox.setColors(0, 0, 0, 1.0f);
		textBox.draw(UtilStatics.spriteBatch);
	}
	public static void reset(){
		textBox.bfw.pool.free(textBox);
	}
}
