package com.evvirio.vchat.api;

import org.jivesoftware.smackx.xdata.Form;
import org.jivesoftware.smackx.xdata.FormField;
import org.jivesoftware.smackx.xdata.packet.DataForm;

/**
 * 排队请求的表单：字段名和值直接加入表单
 */
public class ExpandForm extends Form
{
    /**
     * @param type 表单类型，如 "submit"
     */
    public ExpandForm(String type)
    {
        super(DataForm.Type.fromString(type));
    }

    /**
     * Adds a field with one value; a name the form already holds keeps its first value.
     */
    public void addDefaultField(String variable, String value)
    {
        // A repeated name is ignored, not added as a second field, so later customer info cannot
        // replace an earlier field.
        if (getField(variable) != null)
        {
            return;
        }
        FormField field = new FormField(variable);
        field.addValue(value);
        addField(field);
    }
}
