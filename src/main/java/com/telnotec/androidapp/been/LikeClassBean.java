/*
 * Holds a directory's id, name, Sort and State; the two-argument constructor fills only id and
 * name, leaving isBuy false.
 */
package com.telnotec.androidapp.been;

/**
 * 课程收藏数据
 */

public class LikeClassBean{
	public int DirectoryID;
	public String DirectoryName;
	public int Sort;
	public int State;
	
	
	public LikeClassBean() {
		
	}
	

	public LikeClassBean(int directoryID, String directoryName) {
		DirectoryID = directoryID;
		DirectoryName = directoryName;
		

	}


	//判断是否已购买
	public boolean isBuy;
	
	
}
