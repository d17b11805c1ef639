/*
 * Holds a show flag, an id and two prompt strings behind getters and setters; the strings are
 * declared after their accessors, which Java allows for fields.
 */
package com.zalverix.store.bean;

public class NxeoutBean {

	private int appShowFlag;
	private int id;

	public int getAppShowFlag() {
		return appShowFlag;
	}

	public void setAppShowFlag(int appShowFlag) {
		this.appShowFlag = appShowFlag;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getInPrompt() {
		return inPrompt;
	}

	public void setInPrompt(String inPrompt) {
		this.inPrompt = inPrompt;
	}

	public String getInRegular() {
		return inRegular;
	}

	public void setInRegular(String inRegular) {
		this.inRegular = inRegular;
	}

	private String inPrompt;
	private String inRegular;


}
