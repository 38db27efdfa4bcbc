package com.garrilix.common.bean;

/** The agreement dialog's text, read from the JSON string resource user_agreement. */
public class AgreementBean
{
    /**
     * Null until set from the JSON: the class has no setters.
     */
    private String title;
    private String content;

    public String getTitle()
    {
        return title;
    }

    public String getContent()
    {
        return content;
    }
}
