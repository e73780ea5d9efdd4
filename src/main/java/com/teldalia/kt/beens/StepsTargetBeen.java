package com.teldalia.kt.beens;

/**
 * 一天的计步记录：步数、目标步数和日期(yyyyMMdd)
 */
public class StepsTargetBeen {
	private String wearerId;
	private int steps;
	private int stepsTarget;
	private String activityDate;

	public StepsTargetBeen(String wearerId, int steps, int stepsTarget, String activityDate) {
		this.wearerId = wearerId;
		this.steps = steps;
		this.stepsTarget = stepsTarget;
		this.activityDate = activityDate;
	}

	public int getSteps() {
		return steps;
	}

	public int getStepsTarget() {
		return stepsTarget;
	}

	public String getActivityDate() {
		return activityDate;
	}
}
