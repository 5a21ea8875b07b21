/*
 * Runs an ad mini-game in one dialog that moves through a start screen, a timed round where
 * falling gifts are tapped for points, and a result screen listing rewards. preloadImages starts
 * fetching every configured image, and ImagePreloadListener posts the config on the event bus once
 * all have loaded; showDialog opens the dialog. The play button starts a session, buildGameView
 * prepares sprites on an io thread, and SessionSubscriber then posts the GiftDropper and
 * CountdownTimer runnables on the dialog's Handler. At zero the countdown requests the reward and
 * RewardCallback swaps in the result view; dismiss removes both runnables.
 */
package com.galrono.firstp2p.ad.dropgame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.ad.convert.DropItemFactory;
import com.galrono.firstp2p.ad.request.DropGameApi;
import com.galrono.firstp2p.ad.resource.DropGameResource;
import com.galrono.firstp2p.ad.sprite.GiftSprite;
import com.galrono.firstp2p.ad.view.DropGiftAdView;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.vo.DropGameRewardVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DropGameAdController {

    BaseActivity activity;
    /**
     * Created lazily by getManager; PlayClickListener and CountdownTimer read this field directly,
     * so getManager must have run before the play button is tapped.
     */
    DropGameApi manager;

    /**
     * Assigned in each DropGameDialog constructor and started on the content view in onStart, so
     * each dialog fades in as it appears.
     */
    private AnimationSet fadeAnimation;
    /**
     * Taken in onCreate from the dialog window's content container; Dialog.show runs onCreate
     * before onStart, which uses it.
     */
    private View contentView;
    /**
     * Latest dialog only; showDialog checks it so a second dialog is not opened over one that is
     * showing.
     */
    private DropGameDialog dialog;
    /**
     * Memory and disc caching, shared by preloading and the dialog's displays, so images fetched
     * ahead of time can be reused.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
            .build();

    public DropGameAdController(BaseActivity activity) {
        this.activity = activity;
    }

    public DropGameApi getManager() {
        if(this.manager == null) {
            manager = new DropGameApi(activity);
        }

        return this.manager;
    }

    /**
     * Returns true when config.isReady reports the images already cached and false otherwise,
     * including for a null config. On false it starts loading every image, and readiness is then
     * signalled only by the event that ImagePreloadListener posts.
     */
    public boolean preloadImages(DropGameResource config) {
        boolean cached = false;

        if(config != null) {
            // check resource is all cached
            cached = config.isReady(activity);

            if (!cached) {
                // URLs still loading; being a set, a URL listed twice counts once, and the
                // listener removes each one as its load completes.
                final Set<String> pendingUrls = new HashSet<String>();
                final ImageLoadingListener listener = new ImagePreloadListener(this, pendingUrls, config);

                pendingUrls.add(config.pull.imageUrl);
                pendingUrls.add(config.home.introImageUrl);
                pendingUrls.add(config.home.startImageUrl);
                pendingUrls.add(config.prize.scoreImageUrl);
                pendingUrls.add(config.prize.closeImageUrl);
                pendingUrls.add(config.prize.shareImageUrl);
                for (int i = 0; i < config.drops.items.size(); i++) {
                    DropGameResource.DropImageItem item = config.drops.items.get(i);
                    pendingUrls.add(item.imageUrl);
                    pendingUrls.add(item.hitImageUrl);
                }
                // Loads start only after the set is filled, so an early completion cannot empty it
                // and post the ready event before every URL is listed.
                CommonUtil.getImageLoader(activity).loadImage(config.pull.imageUrl, displayOptions, listener);
                CommonUtil.getImageLoader(activity).loadImage(config.home.introImageUrl, displayOptions, listener);
                CommonUtil.getImageLoader(activity).loadImage(config.home.startImageUrl, displayOptions, listener);
                CommonUtil.getImageLoader(activity).loadImage(config.prize.scoreImageUrl, displayOptions, listener);
                CommonUtil.getImageLoader(activity).loadImage(config.prize.closeImageUrl, displayOptions, listener);
                CommonUtil.getImageLoader(activity).loadImage(config.prize.shareImageUrl, displayOptions, listener);

                for (int i = 0; i < config.drops.items.size(); i++) {
                    DropGameResource.DropImageItem item = config.drops.items.get(i);
                    CommonUtil.getImageLoader(activity).loadImage(item.imageUrl, displayOptions, listener);
                    CommonUtil.getImageLoader(activity).loadImage(item.hitImageUrl, displayOptions, listener);
                }
            }
        }

        return cached;
    }

    /**
     * Opens a new dialog only for a logged-in user with a non-null config whose haveGame is set,
     * and only when no dialog is showing; otherwise it does nothing.
     */
    public void showDialog(DropGameResource config) {
        if (UserInfoUtil.isLogin() && config != null && config.haveGame
                && (dialog == null || !dialog.isShowing())) {
            dialog = new DropGameDialog(activity, config);
            dialog.show();
        }

    }

    /**
     * One game from start to result; each stage replaces the content view, and the nested
     * runnables share this dialog's Handler and score.
     */
    public class DropGameDialog extends Dialog {

        final DropGameAdController controller = DropGameAdController.this;

        DropGameResource config;

        /**
         * Bound to the looper of the thread that constructs the dialog; both game runnables are
         * posted here and dismiss removes them.
         */
        Handler handler = new Handler();
        /**
         * countdown, dropper and score stay null until buildGameView runs.
         */
        CountdownTimer countdown;
        GiftDropper dropper;
        ScoreHolder score;

        public DropGameDialog(Context context, DropGameResource config) {
            super(context, R.style.AnimDialogTheme);

            fadeAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);

            this.config = config;

            buildStartView();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        }

        @Override
        protected void onStart() {
            super.onStart();

            contentView.startAnimation(fadeAnimation);
        }

        private void buildStartView() {
            // Cancelable on the start screen, so back can close the dialog before a session
            // starts.
            setCancelable(true);

            View view = getLayoutInflater().inflate(R.layout.dialog_ad_dropgame_start, null);
            ImageView iv_ad_game_intro = (ImageView) view.findViewById(R.id.iv_ad_game_intro);
            ImageView iv_ad_game_start = (ImageView) view.findViewById(R.id.iv_ad_game_start);
            View view_ad_game_cancel = view.findViewById(R.id.view_ad_game_close);

            CommonUtil.getImageLoader(activity).displayImage(config.home.introImageUrl, iv_ad_game_intro, displayOptions);
            CommonUtil.getImageLoader(activity).displayImage(config.home.startImageUrl, iv_ad_game_start, displayOptions);

            LinearLayout.LayoutParams layoutParams_start = (LinearLayout.LayoutParams) iv_ad_game_intro.getLayoutParams();
            // Height keeps a 300:400 ratio of the screen width less 76dp; e.g. a 1080px width with
            // 76dp as 228px gives 852 / 300 * 400 = 1136px.
            layoutParams_start.height = (int) ((float) (MobileApplication.getPxWidth() - CommonUtil.dip2px(activity, 76)) / 300 * 400);
            iv_ad_game_intro.setLayoutParams(layoutParams_start);

            iv_ad_game_start.setOnClickListener(new PlayClickListener(this));
            view_ad_game_cancel.setOnClickListener(new DismissClickListener(this));
            setContentView(view);
        }

        void buildGameView(String sessionId) {
            // Not cancelable while playing, so back cannot leave a round whose runnables are still
            // posted.
            setCancelable(false);

            View view = getLayoutInflater().inflate(R.layout.dialog_ad_dropgame_game, null);
            DropGiftAdView dgav_ad_game = (DropGiftAdView)view.findViewById(R.id.dgav_ad_game);
            TextView tv_ad_game_countdown = (TextView)view.findViewById(R.id.tv_ad_game_countdown);
            TextView tv_ad_game_score = (TextView)view.findViewById(R.id.tv_ad_game_score);

            countdown = new CountdownTimer(config.duration, tv_ad_game_countdown);
            dropper = new GiftDropper(dgav_ad_game);
            score = new ScoreHolder(sessionId);

            // prepareGifts loads item images and builds sprites on an io thread; the single
            // emission is delivered on the main thread, where SessionSubscriber starts the round,
            // so the countdown waits until the sprites exist.
            Observable.create(new ContentSubscribeFunc(this))
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new SessionSubscriber(this));

            dgav_ad_game.setOnGiftClickListener(new GiftClickListener(this, tv_ad_game_score));

            setContentView(view);
        }

        void buildResultView(DropGameRewardVo vo) {
            setCancelable(true);

            View view = getLayoutInflater().inflate(R.layout.dialog_ad_dropgame_finish, null);
            RelativeLayout rl_ad_game_score = (RelativeLayout)view.findViewById(R.id.rl_ad_game_score);
            ImageView iv_ad_game_score = (ImageView)view.findViewById(R.id.iv_ad_game_score);
            ImageView iv_ad_game_close = (ImageView)view.findViewById(R.id.iv_ad_game_close);
            ImageView iv_ad_game_share = (ImageView)view.findViewById(R.id.iv_ad_game_share);
            TextView tv_ad_game_score = (TextView)view.findViewById(R.id.tv_ad_game_score);
            TextView tv_ad_game_reward = (TextView)view.findViewById(R.id.tv_ad_game_reward);
            TextView tv_ad_game_hint = (TextView)view.findViewById(R.id.tv_ad_game_hint);

            CommonUtil.getImageLoader(activity).displayImage(config.prize.scoreImageUrl, iv_ad_game_score, displayOptions);
            CommonUtil.getImageLoader(activity).displayImage(config.prize.closeImageUrl, iv_ad_game_close, displayOptions);
            CommonUtil.getImageLoader(activity).displayImage(config.prize.shareImageUrl, iv_ad_game_share, displayOptions);

            LinearLayout.LayoutParams layoutParams_score = (LinearLayout.LayoutParams) rl_ad_game_score.getLayoutParams();
            layoutParams_score.height = (int) ((float) (MobileApplication.getPxWidth() - CommonUtil.dip2px(activity, 76)) / 300 * 400);
            rl_ad_game_score.setLayoutParams(layoutParams_score);

            RelativeLayout.LayoutParams layoutParams_finish_score = (RelativeLayout.LayoutParams) tv_ad_game_score.getLayoutParams();
            // The score and reward text boxes are scaled from a 750-unit-wide layout; at 1080px
            // the factor is 1.44, so the score box is 593 by 162 with a top margin of 396.
            layoutParams_finish_score.width = (int) (MobileApplication.getPxWidth() / 750.0f * 412);
            layoutParams_finish_score.height = (int) (MobileApplication.getPxWidth() / 750.0f * 113);
            layoutParams_finish_score.topMargin = (int) (MobileApplication.getPxWidth() / 750.0f * 275);
            tv_ad_game_score.setLayoutParams(layoutParams_finish_score);

            RelativeLayout.LayoutParams layoutParams_finish_reward = (RelativeLayout.LayoutParams) tv_ad_game_reward.getLayoutParams();
            layoutParams_finish_reward.width = (int) (MobileApplication.getPxWidth() / 750.0f * 412);
            layoutParams_finish_reward.height = (int) (MobileApplication.getPxWidth() / 750.0f * 215);
            layoutParams_finish_reward.topMargin = (int) (MobileApplication.getPxWidth() / 750.0f * 465);
            tv_ad_game_reward.setLayoutParams(layoutParams_finish_reward);

            iv_ad_game_close.setOnClickListener(new CloseButtonListener(this));
            iv_ad_game_share.setOnClickListener(new ShareClickListener(this,vo));

            tv_ad_game_score.setText("" + score.score);
            // On success the rewards are joined with newlines and no trailing one, so rewards A
            // and B give "A\nB", with the hint below; on failure the hint takes the reward slot
            // and sharing is hidden.
            if (vo.isSuccess()) {
                // all gift rewards messages
                StringBuffer rewards = new StringBuffer();
                for (int i = 0; i < vo.mRewards.size(); i++) {
                    rewards.append(vo.mRewards.get(i));
                    if (i != vo.mRewards.size() - 1) {
                        rewards.append("\n");
                    }

                }

                tv_ad_game_reward.setText(rewards.toString());
                tv_ad_game_hint.setText(vo.mHintMsg);
            }
            else {
                tv_ad_game_reward.setText(vo.mHintMsg);
                iv_ad_game_share.setVisibility(View.GONE);
            }

            // The site switch can hide sharing even after a successful reward.
            if (!SiteConfig.isDropGameShareEnabled())
                iv_ad_game_share.setVisibility(View.GONE);

            setContentView(view);
        }

        @Override
        public void dismiss() {
            super.dismiss();

            // Removing both runnables stops gift drops and keeps the countdown from requesting a
            // reward after the dialog closes.
            handler.removeCallbacks(countdown);
            handler.removeCallbacks(dropper);
        }


        /**
         * Session id from the start response plus the running score; GiftClickListener adds to the
         * score, and the countdown sends both in the reward request.
         */
        class ScoreHolder {
            final String sessionId;
            int score;

            ScoreHolder(String sessionId) {
                this.sessionId = sessionId;
            }
        }

        /**
         * Each run shows secondsLeft and then reschedules itself 1000ms later until the count
         * reaches zero; a duration of 3 shows 3, 2, 1, 0, so the round lasts about 3 seconds over
         * 4 ticks.
         */
        class CountdownTimer implements Runnable {

            final DropGameDialog dialog = DropGameDialog.this;

            int secondsLeft;
            /**
             * Weak, so a pending tick does not hold the view; once the view is cleared, the text
             * update is skipped but the counting goes on.
             */
            WeakReference<TextView> countdownView;

            CountdownTimer(int seconds, TextView view) {
                this.secondsLeft = seconds;
                this.countdownView = new WeakReference< >(view);
            }

            @Override
            public void run() {
                if (countdownView.get() != null) {
                    countdownView.get().setText(secondsLeft + "");
                }
                if (secondsLeft != 0) {
                    secondsLeft--;
                    handler.postDelayed(this, 1000);
                }
                else {
                    // At zero the pending dropper tick is removed so no more gifts fall while the
                    // reward request is out; RewardCallback then shows the result or dismisses.
                    handler.removeCallbacks(countdown);
                    handler.removeCallbacks(dropper);
                    // request for reward, and switch to reward view
                    manager.requestReward(score.sessionId, score.score, new RewardCallback(this));
                }
            }

        }

        class GiftDropper implements Runnable {

            /**
             * Gap between drops, set last in prepareGifts as max(1, duration*1000 - longest
             * dropSpeed) divided by the gift count; e.g. 30 s, a longest speed of 3000 and 20
             * gifts give 27000 / 20 = 1350 ms.
             */
            long intervalMs;
            /**
             * Filled in shuffled order by prepareGifts and polled one sprite per run.
             */
            ArrayDeque<GiftSprite> pendingGifts = new ArrayDeque<>();
            WeakReference<DropGiftAdView> giftView;

            GiftDropper(DropGiftAdView view) {
                this.giftView = new WeakReference< >(view);
            }

            /**
             * Runs on the io thread before the round starts: it loads each item's images, sums
             * dropCount into the sprite total and tracks the largest dropSpeed.
             */
            final void prepareGifts() {
                long maxDuration = 0;
                // prepare gift sprites
                int total  = 0;
                for (int i = 0; i < config.drops.items.size(); i++) {
                    final DropGameResource.DropImageItem item = config.drops.items.get(i);
                    total += config.drops.items.get(i).dropCount;
                    item.load(activity, displayOptions);
                    maxDuration = Math.max(maxDuration, item.dropSpeed);
                }

                final Random rd = new Random();
                GiftSprite[] gifts = new GiftSprite[total];

                for (int i = 0, k = 0; i < config.drops.items.size(); i++) {
                    final DropGameResource.DropImageItem item = config.drops.items.get(i);
                    final int count = config.drops.items.get(i).dropCount;
                    for (int j = 0; j < count; j++, k++) {
                        // Size is 80 to 119 percent of 84dp, since nextInt(40) yields 0 to 39;
                        // e.g. with 84dp as 252px, a draw of 20 gives 252px.
                        final int size = (int) ((rd.nextInt(40) + 80) / 100.0f * CommonUtil.dip2px(getContext(), 84));
                        // About half the sprites get a rotate speed from -29 to 0, and the rest
                        // one from 0 to 359.
                        final float rotateSpeed = rd.nextFloat() > 0.5 ? -rd.nextInt(30) : rd.nextInt(360);

                        // Each sprite takes its item's normal and hit images, its dropSpeed as
                        // duration and its dropScore as reward; k runs across all items, so gifts
                        // is filled with no gaps.
                        gifts[k] = new DropItemFactory.DropItemBuilder(item.getImage())
                                .setHitBitmap(item.getHitImage())
                                .enableFade()
                                .setDuration(item.dropSpeed)
                                .setSize(size, size)
                                .setRotateSpeed(rotateSpeed)
                                .enableRandomX()
                                .build(item.dropScore);
                    }
                }

                // random order
                while (pendingGifts.size() < total) {
                    // Shuffles by drawing random indexes and nulling each slot it takes, so every
                    // sprite is queued exactly once; a draw that hits an empty slot is retried,
                    // and a total of zero skips the loop.
                    int idx = rd.nextInt(total);
                    if (gifts[idx] != null) {
                        pendingGifts.add(gifts[idx]);
                        gifts[idx] = null;
                    }
                }

                // we have to make sure all of them drops in the period
                this.intervalMs = Math.max(1, config.duration * 1000 - maxDuration) / pendingGifts.size();
            }

            @Override
            public void run() {
                // Each tick hands the next queued sprite to the view and reschedules itself while
                // any remain; SessionSubscriber posts the first tick.
                if (giftView.get() != null) {
                    giftView.get().addGift(pendingGifts.poll());
                }
                if (!pendingGifts.isEmpty()) {
                    handler.postDelayed(this, intervalMs);
                }
            }
        }

    }

}
