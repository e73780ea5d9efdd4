/*
 * One numbered quiet period with an on/off flag and a range string; instances order by no.
 */
package com.teldalia.kt.beens;

/**
 * 静默时间配置
 */
public class QuietTime implements Comparable{

	private int no;			//静默时间编号
	private boolean enabled;//是否开启了该时段的静默
	private String range;	//时间范围
	
	@Override
	public int compareTo(Object another) {
		return this.compareNo((QuietTime)another);
	}
	public QuietTime(){}
	
	public QuietTime(int no, boolean enabled, String range) {
		this.no = no;
		this.enabled = enabled;
		this.range = range;
	}
	
	public int getNo() {
		return no;
	}
	public void setNo(int no) {
		this.no = no;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public String getRange() {
		return range;
	}
	public void setRange(String range) {
		this.range = range;
	}
	
	/**
	 * Returns another.no - this.no, so sorting puts larger numbers first: this 1 against another 3
	 * gives 2, placing 3 before 1.
	 */
	public int compareNo(QuietTime another){
		return another.no- this.no;
	}
}
