/*
 * A key and value pair with an enabled flag and an update time, stored as given with no checks;
 * the no-argument constructor leaves key and value null, enabled false and updateTime 0.
 */
package com.teldalia.kt.beens;

public class SettingItem {

	public SettingItem(){}
	
	public SettingItem(String key, String value, boolean enabled, long updateTime){
		this.key = key;
		this.value = value;
		this.enabled = enabled;
		this.updateTime = updateTime;
	}
	
	private String key;
	private String value;
	private boolean enabled;
	private long updateTime;
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
