/*
 * Keeps the newest items in a circular array. add moves head before writing, so slot 0 starts
 * empty. Once full, tail advances and the oldest item drops, which leaves at most maxSize-1 items
 * reachable.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.utils.Array;

// Fixed-size ring buffer; get(i) takes an offset i <= 0 back from the newest item.
public class Loop<T> {
	private Array<T> items;
	private int head = 0;
	private int tail = 0;
	private int total = 0;
	private int length;
	public Loop(int maxSize){
		items = new Array<T>(maxSize);
		this.length = maxSize;
		for(int i = 0; i<maxSize; i++){
			items.add(null);
		}
	}
	public void add(T item){
		total++;
		head++;
		if(head==length) head = 0;
		items.set(head, item);
		// This holds total at maxSize-1; with maxSize 3, the third add sets head 0, pushes tail to
		// 1 and keeps two items.
		if(head == tail){tail++;if(tail==length) tail = 0;total--;}
	}
	public void clear(){
		for(int i = 0; i<length; i++) items.set(i, null);
		head = tail;
		total = 0;
	} 
	public T get(int index){
		// With two items held, get(0) and get(-1) return them and get(-2) returns null.
		if(-index>=total) return null;
		index+=head;
		if(index>=length) index-=length;
		if(index<0) index+=length;
		return items.get(index);
	}
	public T getHead(){
		return items.get(head);
	}
	public void setHead(T item){
		items.set(head, item);
	}
}
