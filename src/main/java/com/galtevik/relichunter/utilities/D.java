/*
 * Debug printing to standard output; the no-argument form prints a fixed greeting.
 */
package com.galtevik.relichunter.utilities;

public class D {
	public static void d(){System.out.println("Hi!");}
	public static void d(String s){System.out.println(s);}
	public static void d(Number n){System.out.println(String.valueOf(n));}
	public static void d(Object o){System.out.println(String.valueOf(o));}
}
