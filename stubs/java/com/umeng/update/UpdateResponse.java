// Stand-in for the update service's answer (com.umeng.update), which no package served here
// provides. The stand-in never offers an update, so none is ever filled in.
package com.umeng.update;

public class UpdateResponse {

    public String updateLog;
    public String version;
}
