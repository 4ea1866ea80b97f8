package com.zenbevex.pln.mobilelearning.event;

/**
 * Posted on EventBus after the last multiple-choice answer, so NewExamActivity moves on to the
 * essays. The tag is only a label.
 */
public class OnEssayQuestionSetUpEvent {

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
