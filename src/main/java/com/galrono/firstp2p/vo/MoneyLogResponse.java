/*
 * Holds a money log result: an array of log type strings and a list of MoneyLogItem entries,
 * reachable as public fields or accessors.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

public class MoneyLogResponse {
    public String[] logType;
    public List<MoneyLogItem> list;

    public String[] getLogType() {
        return logType;
    }

    public void setLogType(String[] logType) {
        this.logType = logType;
    }

    public List<MoneyLogItem> getList() {
        return list;
    }

    public void setList(List<MoneyLogItem> list) {
        this.list = list;
    }
}
