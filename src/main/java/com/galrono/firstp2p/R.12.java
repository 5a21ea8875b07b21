package com.galrono.firstp2p;

public final class R {

    public static final class anim {
        public static final int anim_progress = 2130968576;
        public static final int donate_success_anim_coin_in = 2130968577;
        public static final int donate_success_anim_light_out = 2130968578;
        public static final int game_fade_in = 2130968579;
        public static final int game_fade_out = 2130968580;
        public static final int guide_in_anim = 2130968581;
        public static final int guide_out_anim = 2130968582;
        public static final int login_in_anim = 2130968583;
        public static final int login_out_anim = 2130968584;
        public static final int medal_fade_in = 2130968585;
        public static final int medal_fade_out = 2130968586;
        public static final int modal_in = 2130968587;
        public static final int pop_out = 2130968588;
        public static final int pop_show = 2130968589;
        public static final int qb_anim_come_in = 2130968590;
        public static final int qb_anim_layout = 2130968591;
        public static final int qb_anim_layout1 = 2130968592;
        public static final int qb_bottom_to_top = 2130968593;
        public static final int qb_in_from_left = 2130968594;
        public static final int qb_loading_anim = 2130968595;
        public static final int qb_out_to_right = 2130968596;
        public static final int qb_rotate = 2130968597;
        public static final int qb_rotate_layout = 2130968598;
        public static final int qb_top_to_bottom = 2130968599;
        public static final int rotateround = 2130968600;
        public static final int rz_input_method_enter = 2130968601;
        public static final int rz_input_method_exit = 2130968602;
        public static final int search_in_anim = 2130968603;
        public static final int search_out_anim = 2130968604;
        public static final int stock_down_anim = 2130968605;
        public static final int stock_in_anim = 2130968606;
        public static final int stock_left_anim = 2130968607;
        public static final int stock_out_anim = 2130968608;
        public static final int stock_right_anim = 2130968609;
        public static final int stock_up_anim = 2130968610;
        public static final int stock_video_begin = 2130968611;
        public static final int stock_video_end = 2130968612;
        public static final int stockrefresh = 2130968613;
        public static final int umeng_socialize_fade_in = 2130968614;
        public static final int umeng_socialize_fade_out = 2130968615;
        public static final int umeng_socialize_shareboard_animation_in = 2130968616;
        public static final int umeng_socialize_shareboard_animation_out = 2130968617;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968618;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968619;
        public static final int up_in_from_bottom = 2130968620;
        public static final int up_in_from_left = 2130968621;
        public static final int up_in_from_right = 2130968622;
        public static final int up_in_from_top = 2130968623;
        public static final int up_input_method_enter = 2130968624;
        public static final int up_input_method_exit = 2130968625;
        public static final int up_loading_anim = 2130968626;
        public static final int up_opacity_from_transparent = 2130968627;
        public static final int up_out_to_bottom = 2130968628;
        public static final int up_out_to_left = 2130968629;
        public static final int up_out_to_right = 2130968630;
    }

    public static final class animator {
        public static final int anim_got_new_medal_guide_appear = 2131034112;
        public static final int anim_got_new_medal_guide_disappear = 2131034113;
        public static final int anim_got_new_medal_guide_in = 2131034114;
        public static final int anim_got_new_medal_guide_out = 2131034115;
    }

    public static final class array {
        public static final int area = 2131361792;
        public static final int bankname = 2131361793;
        public static final int search_period = 2131361794;
        public static final int search_period_data = 2131361795;
        public static final int search_products = 2131361796;
        public static final int search_products_data = 2131361797;
        public static final int search_profit = 2131361798;
        public static final int search_profit_data = 2131361799;
        public static final int search_type = 2131361800;
        public static final int search_type_data = 2131361801;
        public static final int up_bap_query_array = 2131361802;
    }

    public static final class attr {
        public static final int autoScaleTextViewStyle = 2130771968;
        public static final int background_width = 2130771997;
        public static final int border_color = 2130771973;
        public static final int border_width = 2130771972;
        public static final int circularProgressBarStyle = 2130771969;
        public static final int click_remove_id = 2130771994;
        public static final int collapsed_height = 2130771978;
        public static final int cropImageStyle = 2130771970;
        public static final int degree = 2130772009;
        public static final int drag_enabled = 2130771988;
        public static final int drag_handle_id = 2130771992;
        public static final int drag_scroll_start = 2130771979;
        public static final int drag_start_mode = 2130771991;
        public static final int drop_animation_duration = 2130771987;
        public static final int fling_handle_id = 2130771993;
        public static final int float_alpha = 2130771984;
        public static final int float_background_color = 2130771981;
        public static final int remove_mode = 2130771982;
        public static final int track_drag_sort = 2130771983;
        public static final int slide_shuffle_speed = 2130771985;
        public static final int remove_animation_duration = 2130771986;
        public static final int sort_enabled = 2130771989;
        public static final int remove_enabled = 2130771990;
        public static final int minTextSize = 2130771971;
        public static final int highlightColor = 2130771974;
        public static final int showThirds = 2130771975;
        public static final int showCircle = 2130771976;
        public static final int showHandles = 2130771977;
        public static final int use_default_controller = 2130771995;
        public static final int max_drag_scroll_speed = 2130771980;
        public static final int progress_color = 2130772000;
        public static final int progress = 2130771998;
        public static final int marker_progress = 2130771999;
        public static final int progress_background_color = 2130772001;
        public static final int marker_visible = 2130772003;
        public static final int thumb_visible = 2130772002;
        public static final int progress_img = 2130772004;
        public static final int progress_bottom_img = 2130772005;
        public static final int radius = 2130772006;
        public static final int x = 2130772007;
        public static final int y = 2130772008;
        public static final int stroke_width = 2130771996;
        public static final int spanCount = 2130772011;
        public static final int reverseLayout = 2130772012;
        public static final int stackFromEnd = 2130772013;
        public static final int layoutManager = 2130772010;
        public static final int stl_defaultTabTextColor = 2130772014;
        public static final int stl_defaultTabTextHorizontalPadding = 2130772015;
        public static final int stl_indicatorColors = 2130772016;
        public static final int stl_indicatorColor = 2130772017;
        public static final int stl_indicatorThickness = 2130772018;
        public static final int stl_underlineThickness = 2130772019;
        public static final int stl_dividerColor = 2130772020;
        public static final int stl_indicatorInterpolation = 2130772021;
    }
}
