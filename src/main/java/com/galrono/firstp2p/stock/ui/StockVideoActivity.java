/*
 * Runs the video verification step of stock account opening: it shows the tips, connects to an
 * agent through AxIMAndroidAPI, shows the live video, then shows a pass or fail result and can
 * submit a pass. The int field state moves from idle through connecting and waiting to in-video,
 * and ends as failed or passed; onKeyDown and onPause branch on it. The API object is created only
 * when the window first gains focus, so startAgentIfReady does nothing before that. Messages
 * registered with the API go to a MessageNotifyCotroller that wraps agentHandler, while
 * JsonMessage events arrive through EventBus.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvirio.vchat.api.AxIMAndroidAPI;
import com.evvirio.vchat.api.JsonMessage;
import com.evvirio.vchat.api.MessageNotifyCotroller;
import com.evvirio.vchat.bean.AgentAudioServerBean;
import com.google.gson.Gson;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.NetUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockVideo;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * 视频认证
 */
public class StockVideoActivity extends StockBaseActivity.StockOpenAccountBaseActivity {


    private View rootLayout;
    private View videoLayout;
    private View resultLayout;
    private View bottomLayout;
	private TextView topText;
	private TextView midText;
	private TextView bottomText;
	private TextView waitText;
	private TextView serviceText;
	private TextView resultText;
	private TextView resultFailText;
	private TextView titleText;
	private ImageView resultImage;
	private ImageView wrongImage;
	private Button resultButton;
	/**
	 * Its image switches between small and big avatars by isGirl and by state; showConnecting
	 * starts its animation, and showVideoService and resetState clear it.
	 */
	ImageView rightImage;
	private LinearLayout localVideoLayout;
    private LinearLayout remoteVideoLayout;

   /**
    * Read from the controller in initContentView, it supplies the tips, gender, server host and
    * port, and the customer fields used in startAgentVideo.
    */
   private StockVideo stockVideo;

   /**
    * Set from the pass result in handleResult and sent as verificationId by submitVerification.
    */
   private String roomId;

    private MessageNotifyCotroller messageNotifyController;
    /**
     * Created in onWindowFocusChanged, so it is null before the window first has focus; onDestroy
     * checks it for null, while stopAgentIfRunning needs it non-null.
     */
    AxIMAndroidAPI imApi;
    /**
     * Holds one of the STATE_ constants below and starts at STATE_IDLE.
     */
    int state=0;
    String agentId;                                                     // 授权座席ID  认证结束时提交之后的接口所需参数

    private final int STATE_IDLE = 0;
    private final int STATE_CONNECTING_AGENT = 1;
    private final int STATE_WAITING = 2;
    private final int STATE_IN_VIDEO = 3;
    private final int STATE_FAILED = 4;
    private final int STATE_PASSED = 5;

    private final int waitTimeout = 2500;                                       // 串连视频服务超时的毫秒数
    boolean connecting;                 // 串连视频服务中
    /**
     * Starts true so that only the first JsonMessage event shows the permission dialog; later
     * events are ignored.
     */
    private boolean permissionDialogShown = true;

    Handler uiHandler;
    /**
     * showConnecting posts this after waitTimeout ms, and showVideoService, resetState and
     * onDestroy remove it from uiHandler.
     */
    Runnable waitTimeoutTask;

    /**
     * True when the video's gender is 1, which selects the girl avatar drawables; any other value
     * selects the boy drawables.
     */
    boolean isGirl;
    /**
     * The handler and tasks are built in the constructor so they exist before any lifecycle call;
     * new Handler() binds to the constructing thread's looper, which is the main thread when the
     * system creates the activity.
     */
    public StockVideoActivity(){
    	
        agentHandler = new VideoMessageHandler(this);
        uiHandler  =new Handler();
        waitTimeoutTask =new VideoAnimationRunnable(this);

		
	}
    /**
     * Receives agent API messages through the MessageNotifyCotroller created in
     * onWindowFocusChanged.
     */
    private Handler agentHandler;




	protected void onSetupDone() {		
		
	}

	@Override
	protected void initContentView() {
		// Keeps the screen on for as long as this window is shown, covering the whole video
		// session.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The controller must already hold the video data, because stockVideo is used without a
        // null check here and in initViews.
        stockVideo=controller.getVideo();
        isGirl=stockVideo.getGender()==1;
		setContentView(R.layout.stock_video);
        // 注册通知接收器
        EventBus.getDefault().register(this);
	}

    /**
     * Every JsonMessage event is handled as a sign that permissions are off, as the log line
     * states, and only the first one shows the dialog.
     */
    public void onEventMainThread(JsonMessage videoJsonMessage) {
        if (permissionDialogShown) {
            permissionDialogShown = false;
            com.galrono.firstp2p.common.AppLog.logError("-----调用onEventMainThread方法   视频权限被关闭----");
            showPermissionDialog();
        }

    }

    /**
     * 视频权限没有开启提示框
     */
    public void showPermissionDialog() {
        // The dialog cannot be cancelled, so the only way out is the confirm button, which
        // ExitDialogClickListener handles.
        new AlertDialog.Builder(this)
                .setMessage("请在手机设置中开启示例钱包应用的摄像头和麦克风使用权限")
                .setCancelable(false)
                .setPositiveButton("确认", new ExitDialogClickListener(this)).create().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check matters because the API is created only on the first focus gain, so it
        // may not exist if the activity closes before that.
        if (imApi != null) {
            imApi.StopAgent();
        }

        // 去掉可能存在的转圈动画
        if (uiHandler != null) {
            // Passing null removes every pending callback and message, including the wait task.
            uiHandler.removeCallbacksAndMessages(null);
        }

        // 注销通知接收器
        com.galrono.firstp2p.common.AppLog.logError("-----destory调用unregister方法----");
        // This pairs with the register call in initContentView, and onEventMainThread receives no
        // more events after it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
    	((TextView)findViewById(R.id.titleText)).setText(R.string.stock_video_step);
        StockUtils.setStepProgressWidth(this,3);
		rootLayout = findViewById(R.id.lin_root);
		videoLayout= findViewById(R.id.rel_video);
		resultLayout=findViewById(R.id.rel_result);
        bottomLayout=findViewById(R.id.borel);

        resultButton=(Button)findViewById(R.id.btn_result);
        titleText=(TextView)findViewById(R.id.tv_title);
		topText = (TextView) findViewById(R.id.tv_top);
		midText = (TextView) findViewById(R.id.tv_mid);
		bottomText = (TextView) findViewById(R.id.tv_bottom);
		waitText = (TextView) findViewById(R.id.tv_wait);
		serviceText = (TextView) findViewById(R.id.tv_service);
		resultText = (TextView) findViewById(R.id.tv_result);
		resultFailText = (TextView) findViewById(R.id.tv_result_fail);
		resultImage=(ImageView)findViewById(R.id.img_result);
		rightImage=(ImageView)findViewById(R.id.img_right);
		wrongImage=(ImageView)findViewById(R.id.img_wrong);
		 localVideoLayout= (LinearLayout) findViewById(R.id.video);
	        remoteVideoLayout=(LinearLayout) findViewById(R.id.remote_video);
      // Tips are split on newlines, and the first three lines fill the top, mid and bottom texts.
      // For example, "a\nb" sets top to "a" and mid to "b" and leaves bottom with its layout text,
      // while any lines past the third are dropped.
      String[] tips=stockVideo.getTips().split("\\n");

		if(tips!=null)
		{
			if(tips.length>0)
				topText.setText(tips[0]);
			if(tips.length>1)
				midText.setText(tips[1]);
			if(tips.length>2)
				bottomText.setText(tips[2]);
		}
		rightImage.setImageResource(isGirl ? R.drawable.stock_small_right_girl : R.drawable.stock_small_right_boy);
	     wrongImage.setImageResource(isGirl ? R.drawable.stock_small_wrong_girl : R.drawable.stock_small_wrong_boy);

	}

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen during a live video resets it to idle and tells the user the
        // connection broke; other states are left as they are.
        if (state == STATE_IN_VIDEO) {
            resetState();
            showToast("视频连接已中断");
        }
    }

    /**
     * Extracts otherMsg by round-tripping msg.obj through Gson into a JSONObject, reading the
     * string stored under nameValuePairs then obj, parsing that string, and taking its otherMsg
     * object. A missing key, a wrong type or a parse error is caught and yields null, and a
     * missing otherMsg also yields null.
     */
    final JSONObject parseOtherMsg(Message msg) {
        JSONObject otherMsg;
        try {
            // Gson writes out an object's fields, so if msg.obj is an org.json JSONObject the
            // result wraps its content in a nameValuePairs map, which is why that key is read
            // next.
            String json = new Gson().toJson(msg.obj);
            JSONObject jb = new JSONObject(json);
            json = (String) jb.optJSONObject("nameValuePairs").get("obj");
            jb = new JSONObject(json);
            otherMsg = jb.optJSONObject("otherMsg");
        } catch (Exception e) {
            e.printStackTrace();
            otherMsg = null;
        }
        return otherMsg;
    }

    /**
     * 处理视频认证结果
     */
    final void handleResult(Message msg) {

        // 关闭座席
        stopAgentIfRunning();

        // The result panel is shown before parsing, so it appears even when parsing fails and the
        // result is treated as failed.
        videoLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        JSONObject otherMsg = parseOtherMsg(msg);
        // parseOtherMsg returns null on a parse failure, which is treated as not passed.
        boolean pass = otherMsg != null && otherMsg.optBoolean("pass");
        if (pass) {
            state = STATE_PASSED;
            // agentId and roomId are kept for submitVerification, and optString yields an empty
            // string when a key is missing.
            agentId = otherMsg.optString("agentId");
            roomId=otherMsg.optString("roomId");


            resultImage.setImageResource(R.drawable.stock_video_finish);
            resultText.setText(R.string.stock_video_finish);
            resultFailText.setVisibility(View.GONE);
            resultButton.setText(R.string.stock_next);
        } else {
            state = STATE_FAILED;
            resultImage.setImageResource(R.drawable.stock_video_fail);
            resultText.setText(R.string.stock_video_fail);
            resultFailText.setVisibility(View.VISIBLE);
            final String reason = otherMsg != null ? otherMsg.optString("reason") : "";
            // An empty or missing reason leaves resultFailText with the text it already had.
            if (!StringUtil.isEmpty(reason)) {
                resultFailText.setText(reason);
            }
            resultButton.setText(R.string.stock_daterange_sel);
        }
    }

    /**
     * 显示与座席视频时的画面
     */
   final void showVideoService() {
        // Entering the call cancels the pending wait task and the avatar animation, then hands the
        // local and remote layouts to the API.
        state = STATE_IN_VIDEO;

        uiHandler.removeCallbacksAndMessages(null);

        rightImage.clearAnimation();
        videoLayout.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
        imApi.setLlLocalSurface(localVideoLayout);
        imApi.setLlRemoteSurface(remoteVideoLayout);

        String text = getString(R.string.stock_video_service).concat(agentId);
        serviceText.setText(text);

        TextPaint paint = serviceText.getPaint();
        float adjWidth = Layout.getDesiredWidth(text, 0, text.length(), paint) / 2;
        // The right margin is 60dp minus half the text width; at 3x density 60dp is 180px, so a
        // 100px-wide text gives 180 - 50 = 130px, and a text wider than 120dp gives a negative
        // margin.
        int rightMargin = CommonUtil.dip2px(this, 60) - (int) adjWidth;

        RelativeLayout.LayoutParams text_param = (RelativeLayout.LayoutParams) serviceText.getLayoutParams();
        text_param.rightMargin = rightMargin;
    }

    /**
     * Returns the screen to the idle tips view: it closes the loading dialog, cancels pending
     * tasks, restores the texts, avatar and close control, and stops any running agent. onPause
     * calls it when a live video is lost.
     */
    protected void resetState() {
        getDialogHelper().dismissLoading();

        state = STATE_IDLE;
        closeView.setVisibility(View.VISIBLE);
        uiHandler.removeCallbacksAndMessages(null);

        videoLayout.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);

        titleText.setText(R.string.stock_video_title);
        topText.setVisibility(View.VISIBLE);
        midText.setVisibility(View.VISIBLE);
        bottomText.setVisibility(View.VISIBLE);
        waitText.setVisibility(View.GONE);
        wrongImage.setVisibility(View.VISIBLE);

        bottomLayout.setVisibility(View.VISIBLE);
        rightImage.clearAnimation();
        rightImage.setImageResource(isGirl ? R.drawable.stock_small_right_girl : R.drawable.stock_small_right_boy);

        stopAgentIfRunning();
    }

       /**
        * Stops the agent only while the API reports it in service.
        */
       private void stopAgentIfRunning(){
        if (imApi.isInService()) {
            imApi.StopAgent();
        }
    }

    /**
     * 显示客服等待的画面
     */
    final void showConnecting(String salesMan) {
        // The first call of a wait switches the UI to the waiting view and schedules
        // waitTimeoutTask, and repeat calls while already waiting only update the wait text.
        if (state != STATE_WAITING) {
            getDialogHelper().dismissLoading();

            state = STATE_WAITING;
            // The close control stays hidden while waiting, and resetState shows it again.
            closeView.setVisibility(View.GONE);


            titleText.setText(R.string.stock_video_connect);
            waitText.setVisibility(View.VISIBLE);
            topText.setVisibility(View.GONE);
            midText.setVisibility(View.GONE);
            bottomText.setVisibility(View.GONE);
            wrongImage.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

            rightImage.setImageResource(isGirl ? R.drawable.stock_big_right_girl : R.drawable.stock_big_right_boy);

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.stock_video_begin);
            rightImage.startAnimation(animation);

            connecting = true;


            // 定时2.5秒后执行等待任务
            uiHandler.removeCallbacksAndMessages(null);
            // Clearing the handler first keeps at most one wait task pending.
            uiHandler.postDelayed(waitTimeoutTask,  waitTimeout);
        }
        // replace swaps every '0' character in the wait string for salesMan, so "0 ahead" with "3"
        // becomes "3 ahead", and a string with no '0' is shown unchanged.
        waitText.setText(getString(R.string.stock_video_wait).replace("0",salesMan));
    }

    /**
     * 打开扬声器
     */
    public void enableSpeakerphone() {
        // Besides turning on the speakerphone, it raises the music stream to its maximum volume
        // and shows the system volume UI.
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI);
    }

  /**
   * Builds the XML biz data from the video bean and starts the agent on a randomly chosen media
   * server, falling back to the fixed default host when the API's server list is null or empty.
   */
  final void startAgentVideo() {
        // 构造数据

		String biz_data=String.format("<param><external-video-proxy>vchat</external-video-proxy>"
				+ "<videorecord>0</videorecord>"
				+ "<url>%s</url><khfs>%s</khfs>"
				+ "<khfsmc>%s</khfsmc>"
				+ "<mobileNo>%s</mobileNo>"
				+ "<khzjbh>%s</khzjbh>"
				+ "<khxm>%s</khxm></param>",
				stockVideo.getUrl(),
				"3","视频见证","139",stockVideo.getIdCardNumber(),stockVideo.getCustomerName());

        // 随机选择MS服务器
        String msHost = "ams-1.apex";
        List<AgentAudioServerBean> msList = imApi.GetAgentaudioserverList();
        if (msList != null && msList.size() > 0) {
            int s = msList.size();
            // nextInt(s) returns a value from 0 to s-1, so each listed server is equally likely to
            // be chosen.
            int i = new Random().nextInt(s);
            if (i == s) {
                i = s - 1;
            }
            msHost = msList.get(i).getDomain();
        }

        // 开始连接
        imApi.StartAgent(stockVideo.getDivisionId(),stockVideo.getCustomerName(), biz_data, stockVideo.getWorkgroup(), msHost, localVideoLayout);
    }


    /**
     * Stops a running agent and returns to idle without touching any views, unlike resetState.
     */
    final void cancelVideo() {
        getDialogHelper().dismissLoading();
        stopAgentIfRunning();

        state = STATE_IDLE;
    }

    @Override
    protected void onClickEvent(View v) {
	}

    @Override
    protected void bindListeners() {
        findViewById(R.id.bottomrel).setOnClickListener(new VideoStartClickListener(this));
        findViewById(R.id.btn_stop_video).setOnClickListener(new VideoNotFinishClickListener(this));
    	resultButton.setOnClickListener(new VideoStateClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed. It does nothing after a pass, goes back two steps after a
            // failure, and goes back otherwise.
            switch (state) {
                case STATE_PASSED:
                    break;
                case STATE_FAILED:
                    controller.skipSteps(this, 2);
                    break;
                default:
                    controller.goBack(this);
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交视频验证结果
     */
    protected void submitVerification() {
        getDialogHelper().showLoading(false);

        RequestVo vo = new RequestVo();
        vo.setRequestUrl("stock-account/submit-video-verification");
        vo.flag = RequestVo.FLAG_STOCK_OPEN;
        vo.type = "post";
        vo.context = this;

        vo.requestDataMap = new HashMap<String, String>();
        // handleResult sets both of these values when the result is a pass.
        vo.requestDataMap.put("operatorId", agentId);
        vo.requestDataMap.put("verificationId", roomId);

        vo.obj =Object.class;
        // The response goes to UploadIdCallback, which is given this activity for both constructor
        // arguments, and the request carries this activity's request tag.
        RequestDispatcher.dispatch(vo, new UploadIdCallback(this, this), getRequestTag());
    }


    /**
     * 检查网络类型
     */
    final void checkNetworkAndStart() {
        // Network type 0 shows a no-network toast and type 4 starts at once. Any other type first
        // asks with a continue or try-later dialog, and VideoExitDialogCallback handles the
        // answer.
        int network = NetUtil.getNetworkType(this);
        if (network == 0) {
            showToast("当前无网络，请检查网络设置！");
        } else {
            if (network == 4) {
                startAgentIfReady();
            } else {
                GeneralDialogBean bean = new GeneralDialogBean();
                bean.setStr_okbtn(getString(R.string.stock_video_continue));
                bean.setStr_cancelbtn(getString(R.string.stock_video_trylater));
                bean.setStr_title(getString(R.string.stock_video_slownet));
                bean.setListener(new VideoExitDialogCallback(this));
                getDialogHelper().showDialog(bean);
            }
        }
    }

  /**
   * Does nothing until imApi exists, and also does nothing while an agent is already in service.
   * Otherwise it registers the message controller, requests the media server list from the video
   * host and port, selects the front camera and marks the state as connecting.
   */
  final void startAgentIfReady() {
        if (imApi != null && !imApi.isInService()) {
            getDialogHelper().showLoading(false);

            imApi.RegisterMessageListener(messageNotifyController);
            imApi.RequestAgentAudioServerList(stockVideo.getHost(), stockVideo.getPort(), "androidagent");

            // 给前摄像头赋值
            imApi.SetCamera(AxIMAndroidAPI.SelectCamera.front);

            // 系统状态切换为连接中
            state = STATE_CONNECTING_AGENT;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The API is created once, on the first focus gain, and reused on later gains.
        if (hasFocus) {
            if (imApi == null) {
                messageNotifyController = new MessageNotifyCotroller(agentHandler);
                imApi = new AxIMAndroidAPI(getApplicationContext());
                imApi.ShowRemoteRenderer(remoteVideoLayout);
            }
        }
    }


}
