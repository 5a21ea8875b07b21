/*
 * Carries the resources and settings for a game whose items are described by DropEntity entries:
 * identity and timing fields, a ticket, two availability flags and an ImgConfEntity tree of image
 * sources. The outer object owns one ImgConfEntity, which holds one pull, one home and one prize
 * entity plus a list of DropEntity entries, all linked only through plain setters and getters.
 * Every value except the two boolean flags is a reference that stays null until its setter runs,
 * so readers must expect null at any level of the tree. Accessor names mirror the underscore field
 * names, so a bean-style mapper sees properties such as img_conf and start_time.
 */
package com.galrono.firstp2p.vo;

import java.util.List;

public class DropGameResourceVo {

    /**
     * is_have_activity:有无活动的标记
     * start_time:开始时间
     * end_time:结束时间
     */

    private String id;
    private String type;
    private String name;
    /**
     * The duration is text, so code that needs a number must parse it and handle null or
     * non-numeric input.
     */
    private String duration;
    private ImgConfEntity img_conf;
    /**
     * Start and end times are plain strings with no format enforced here, so any comparison or
     * parsing happens in the caller.
     */
    private String start_time;
    private String end_time;
    /**
     * Primitive flag, so it reads false until setIs_have_game stores true; there is no separate
     * unknown state.
     */
    private boolean is_have_game;
    /**
     * Stored and returned unchanged; nothing here checks that it is non-empty.
     */
    private String ticket;
    /**
     * Like is_have_game, this defaults to false when it is never set.
     */
    private boolean is_have_activity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public ImgConfEntity getImg_conf() {
        return img_conf;
    }

    public void setImg_conf(ImgConfEntity img_conf) {
        this.img_conf = img_conf;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Returns the raw flag only; unlike DropGameStartVo.couldStartGame it does not also require a
     * non-empty ticket.
     */
    public boolean getIs_have_game() {
        return is_have_game;
    }

    public void setIs_have_game(boolean is_have_game) {
        this.is_have_game = is_have_game;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public boolean is_have_activity() {
        return is_have_activity;
    }

    public void setIs_have_activity(boolean is_have_activity) {
        this.is_have_activity = is_have_activity;
    }

    /**
     * Groups the image settings, and any of its four members may be null; the drop list may also
     * be empty.
     */
    public static class ImgConfEntity {

        private ActivityPullEntity activity_pull;
        private ActivityHomeEntity activity_home;
        private ActivityPrizeEntity activity_prize;
        /**
         * List order is kept as given; nothing here limits its size or removes duplicates.
         */
        private List<DropEntity> drop;

        public ActivityPullEntity getActivity_pull() {
            return activity_pull;
        }

        public void setActivity_pull(ActivityPullEntity activity_pull) {
            this.activity_pull = activity_pull;
        }

        public ActivityHomeEntity getActivity_home() {
            return activity_home;
        }

        public void setActivity_home(ActivityHomeEntity activity_home) {
            this.activity_home = activity_home;
        }

        public ActivityPrizeEntity getActivity_prize() {
            return activity_prize;
        }

        public void setActivity_prize(ActivityPrizeEntity activity_prize) {
            this.activity_prize = activity_prize;
        }

        public List<DropEntity> getDrop() {
            return drop;
        }

        public void setDrop(List<DropEntity> drop) {
            this.drop = drop;
        }

        /**
         * Holds the pull image source and the two texts pull_text and release_text, all stored
         * unchanged.
         */
        public static class ActivityPullEntity {

            private String activity_pull_src;
            private String pull_text;
            private String release_text;

            public String getPull_text() {
                return pull_text;
            }

            public void setPull_text(String pull_text) {
                this.pull_text = pull_text;
            }

            public String getRelease_text() {
                return release_text;
            }

            public void setRelease_text(String release_text) {
                this.release_text = release_text;
            }

            public String getActivity_pull_src() {
                return activity_pull_src;
            }

            public void setActivity_pull_src(String activity_pull_src) {
                this.activity_pull_src = activity_pull_src;
            }
        }

        /**
         * Holds two image sources, one for the home view and one for its entry button.
         */
        public static class ActivityHomeEntity {

            private String activity_home_src;
            private String activity_in_button_src;

            public String getActivity_home_src() {
                return activity_home_src;
            }

            public void setActivity_home_src(String activity_home_src) {
                this.activity_home_src = activity_home_src;
            }

            public String getActivity_in_button_src() {
                return activity_in_button_src;
            }

            public void setActivity_in_button_src(String activity_in_button_src) {
                this.activity_in_button_src = activity_in_button_src;
            }
        }

        /**
         * Holds the prize image source and the sources for its button and share button.
         */
        public static class ActivityPrizeEntity {

            private String activity_prize_src;
            private String prize_button_src;
            private String prize_sharebutton_src;

            public String getActivity_prize_src() {
                return activity_prize_src;
            }

            public void setActivity_prize_src(String activity_prize_src) {
                this.activity_prize_src = activity_prize_src;
            }

            public String getPrize_button_src() {
                return prize_button_src;
            }

            public void setPrize_button_src(String prize_button_src) {
                this.prize_button_src = prize_button_src;
            }

            public String getPrize_sharebutton_src() {
                return prize_sharebutton_src;
            }

            public void setPrize_sharebutton_src(String prize_sharebutton_src) {
                this.prize_sharebutton_src = prize_sharebutton_src;
            }
        }

        /**
         * Describes one kind of dropped item: its image, its image when hit, and its count, score
         * and speed values.
         */
        public static class DropEntity {

            private String drop_src;
            private String img_hit_src;
            /**
             * Count, score and speed are all text, so a caller computing with them, for example a
             * count of 5 times a score of 10, must parse both first and handle null.
             */
            private String drop_img_count;
            private String drop_img_score;
            private String drop_img_speed;

            public String getDrop_src() {
                return drop_src;
            }

            public void setDrop_src(String drop_src) {
                this.drop_src = drop_src;
            }

            public String getImg_hit_src() {
                return img_hit_src;
            }

            public void setImg_hit_src(String img_hit_src) {
                this.img_hit_src = img_hit_src;
            }

            public String getDrop_img_count() {
                return drop_img_count;
            }

            public void setDrop_img_count(String drop_img_count) {
                this.drop_img_count = drop_img_count;
            }

            public String getDrop_img_score() {
                return drop_img_score;
            }

            public void setDrop_img_score(String drop_img_score) {
                this.drop_img_score = drop_img_score;
            }

            public String getDrop_img_speed() {
                return drop_img_speed;
            }

            public void setDrop_img_speed(String drop_img_speed) {
                this.drop_img_speed = drop_img_speed;
            }
        }
    }
}
