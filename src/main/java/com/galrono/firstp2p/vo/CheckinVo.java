/*
 * Mutable bean describing a check-in state: the current status and counts, round progress, the
 * next award and a list of round nodes, each with a getter and setter. Two static nested classes
 * hold the award and each node, and are filled the same way. Nothing here derives one count from
 * another. roundDay, remainDay and nextAwardDays are stored as given, so keeping them consistent
 * rests with whoever sets them.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

public class CheckinVo {

    /**
     * A new instance starts with checkedStatus 0, which equals NOT_CHECK below.
     */
    private int checkedStatus;   //本次签到状态
    private  int checkedCount;          //签到总次数
    private  int roundCount;            //轮次数
    private int nextAwardDays;      //坚持多少天后，获取下一奖励
    private int remainDay;          //距离下一轮次还剩n天
    private int roundDay;           //每轮签到次数
    private AwardsEntity awards;
    /**
     * roundNodes stays null until it is set, so callers that iterate over it need a null check.
     */
    private List<RoundNodesEntity> roundNodes;
    private String firstTime;
    private String bgImg;

    /**
     * CHECKED is 1 and NOT_CHECK is 0. Both are public static without final, so they are shared by
     * all instances, and reassigning one changes the value every reader sees.
     */
    public static int CHECKED = 1;
    public static int NOT_CHECK = 0;

    public int getRoundDay() {
        return roundDay;
    }

    public void setRoundDay(int roundDay) {
        this.roundDay = roundDay;
    }

    public int getRoundCount() {
        return roundCount;
    }

    public void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public int getRemainDay() {
        return remainDay;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public int getCheckedStatus() {
        return checkedStatus;
    }

    public void setCheckedStatus(int checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public AwardsEntity getAwards() {
        return awards;
    }

    public void setAwards(AwardsEntity awards) {
        this.awards = awards;
    }

    public int getNextAwardDays() {
        return nextAwardDays;
    }

    public void setNextAwardDays(int nextAwardDays) {
        this.nextAwardDays = nextAwardDays;
    }

    public List<RoundNodesEntity> getRoundNodes() {
        return roundNodes;
    }

    public void setRoundNodes(List<RoundNodesEntity> roundNodes) {
        this.roundNodes = roundNodes;
    }

    /**
     * Holds one award as three strings. Because the class is static it can be created without a
     * CheckinVo instance.
     */
    public static class AwardsEntity {
        private String awardName;
        private String prize;
        private String awardRemark;

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public String getAwardRemark() {
            return awardRemark;
        }

        public void setAwardRemark(String awardRemark) {
            this.awardRemark = awardRemark;
        }
    }

    public static class RoundNodesEntity {
        /**
         * node:轮次起始节点，距离首次登录天数
         * prize:达到该节点，可获得的奖励
         */
        private String prize;
        /**
         * Stored as an int day count. If unset it reads 0, which is the same as a node on the
         * first-login day itself.
         */
        private int node;

        public int getNode() {
            return node;
        }

        public void setNode(int node) {
            this.node = node;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }
    }
}
