/*
 * A simple mutable float point; the int constructor widens its arguments to float.
 */
package com.gensee.pdu;

/**
 * 定义浮点坐标点类。
 */
public class AnnoFPoint {
	
	public float x;
	public float y;
	public AnnoFPoint(){}
	public AnnoFPoint(float x,float y){
		this.x=x;
		this.y=y;
	}
	public AnnoFPoint(int x,int y){
		this.x=x;
		this.y=y;
	}
	@Override
	public String toString() {
		return "AnnoFPoint [x=" + x + ", y=" + y + "]";
	}
}
