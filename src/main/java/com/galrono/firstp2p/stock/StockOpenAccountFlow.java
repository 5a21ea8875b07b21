/*
 * Drives a stock account opening flow as numbered steps, from 0 to 13, with one extra screen at
 * 14. loadStatus asks the server for the last recorded step, and StockStatusCallback turns it into
 * currentStep. After that, goNext, goBack and skipSteps turn each move into a call to
 * dispatchStep, which either fetches the data the target step needs and passes the same offset to
 * the response callback, or calls gotoStep at once when nothing is fetched. gotoStep applies the
 * offset to currentStep, opens that step's activity and picks the slide animation. Fetched
 * responses are kept on this object behind getters and setters, and currentStep, minStep and
 * maxStep record where the user is and how far they have gone this session.
 */
package com.galrono.firstp2p.stock;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.bean.StockBankInfoResponse;
import com.galrono.firstp2p.stock.bean.StockGetProfileResponse;
import com.galrono.firstp2p.stock.bean.StockIDCard;
import com.galrono.firstp2p.stock.bean.StockInfor;
import com.galrono.firstp2p.stock.bean.StockOpenProgressResponse;
import com.galrono.firstp2p.stock.bean.StockQuestionResponse;
import com.galrono.firstp2p.stock.bean.StockRisk;
import com.galrono.firstp2p.stock.bean.StockRiskResult;
import com.galrono.firstp2p.stock.bean.StockStep;
import com.galrono.firstp2p.stock.bean.StockVideo;
import com.galrono.firstp2p.stock.ui.StockCIFCommit;
import com.galrono.firstp2p.stock.ui.StockIDUploadActivity;
import com.galrono.firstp2p.stock.ui.StockIdentiyAuthenticationActivity;
import com.galrono.firstp2p.stock.ui.StockOpenAccountActivity;
import com.galrono.firstp2p.stock.ui.StockOpenProgressActivity;
import com.galrono.firstp2p.stock.ui.StockPersonalInfoActivity;
import com.galrono.firstp2p.stock.ui.StockQuestionnaireActivity;
import com.galrono.firstp2p.stock.ui.StockReviewResult;
import com.galrono.firstp2p.stock.ui.StockRiskevaluationActivity;
import com.galrono.firstp2p.stock.ui.StockSetPswActivity;
import com.galrono.firstp2p.stock.ui.StockThreePartiesDepositoryActivity;
import com.galrono.firstp2p.stock.ui.StockTransactionBuyActivity;
import com.galrono.firstp2p.stock.ui.StockVideoActivity;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *开户流程控制类
 */
public class StockOpenAccountFlow {


    /**
     * Server step names in order; a name's index is the step number used by currentStep,
     * dispatchStep and gotoStep, and the last index, 13, is the end that goNext and hasNextStep
     * check. Reordering entries shifts every numbered case in this class.
     */
    private static final String[] STEP_KEYS = new String[]{"init", "image", "profile", "video", "certificate",
            "accountOptions", "passwords", "depository", "riskAssessment", "riskConfirm",
            "questionnaire", "cif", "submissionComplete", "reviewProgress"};
    private MobileApplication app;
    private boolean ready = false;
    //开户进度
    StockStep step;
    //身份信息
    StockIDCard idCard;
    //风险
    private StockRisk risk;
    private StockQuestionResponse questionResponse;
    private StockOpenProgressResponse progressResponse;
    private boolean reviewing = false;
    //视频认证
    StockVideo video;
    /**
     * Index of the step whose screen is open; package-private so StockStatusCallback can set it
     * from the server status.
     */
    int currentStep = 0;
    /**
     * Lowest step reached this session. goBack and skipSteps treat steps at or above it as already
     * opened, and steps below it as needing a fresh fetch through dispatchStep.
     */
    int minStep = 0;
    /**
     * Highest step reached this session; canGoForward compares currentStep against it.
     */
    int maxStep = 0;
    /**
     * Set only by skipSteps so that the following gotoStep with offset 0 uses the backward
     * animation; gotoStep clears it again.
     */
    private boolean returning = false;

    private Map<String, List<String>> answers;
    private String statusText;
    private StockInfor stockInfo;
    private StockGetProfileResponse profileResponse;
    private StockBankInfoResponse bankInfoResponse;
    public StockOpenAccountFlow(MobileApplication app) {
        this.app = app;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public StockVideo getVideo() {
        return video;
    }

    public StockIDCard getIdCard() {
        return idCard;
    }

    public StockStep getStep() {
        return step;
    }

    /**
     * 获取开户状态
     */
    public void loadStatus(final BaseActivity activity) {
        // The response goes to StockStatusCallback, which sets step and the three step counters
        // and then calls dispatchStep with offset 0.
        activity.getDialogHelper().showLoading(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/status");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.obj = StockStep.class;
        // currentStep reads 0 until the response arrives and StockStatusCallback overwrites it.
        currentStep = 0;
        RequestDispatcher.dispatch(requestVo, new StockStatusCallback(this, activity, activity), activity.getRequestTag());
    }

    public StockGetProfileResponse getProfileResponse() {
        return profileResponse;
    }

    public void setProfileResponse(StockGetProfileResponse profileResponse) {
        this.profileResponse = profileResponse;
    }

    public StockBankInfoResponse getBankInfoResponse() {
        return bankInfoResponse;
    }

    public void setBankInfoResponse(StockBankInfoResponse bankInfoResponse) {
        this.bankInfoResponse = bankInfoResponse;
    }

    /**
     * 画像
     */
    private void requestProfile(final BaseActivity activity, final int param) {

        // Unlike requestRisk and the other later fetchers, this one shows no loading indicator
        // itself. goBack and skipSteps show one before calling dispatchStep, but goNext does not.
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/get-profile");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.obj = StockGetProfileResponse.class;
        RequestDispatcher.dispatch(requestVo, new GetProfileCallback(this, activity, activity, param), activity.getRequestTag());
    }

    /**
     * 视频认证
     */
    private void requestVideo(final BaseActivity activity, final int param) {

        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/init-video-verification");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.obj = StockVideo.class;
        RequestDispatcher.dispatch(requestVo, new StockVideoCallback(this, activity, activity, param), activity.getRequestTag());
    }

    /**
     * 身份信息
     */
    private void requestIdCard(final BaseActivity activity, final int param, final boolean isInit) {
        // isInit tells the call from loadIdCard (true, offset 0) apart from the one dispatchStep
        // makes for step 0 (false, with its offset); both go to StockIdCardCallback.
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/idcard-info");
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.obj = StockIDCard.class;
        RequestDispatcher.dispatch(requestVo, new StockIdCardCallback(this, activity, activity, isInit, param), activity.getRequestTag());
    }

    public void loadIdCard(final BaseActivity activity) {
        activity.getDialogHelper().showLoading(false);
        requestIdCard(activity, 0, true);
    }

    /**
     * 银行信息
     */
    public void requestBankInfo(final BaseActivity activity, final int step, final int checkUnique) {
        // Here step is the offset from dispatchStep, not the step field, and checkUnique is passed
        // through to StockBankInfoCallback; dispatchStep passes 1.
        activity.getDialogHelper().showLoading(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/get-bank-info");
        requestVo.type = "post";
        requestVo.context = activity;
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.obj = StockBankInfoResponse.class;
        RequestDispatcher.dispatch(requestVo, new StockBankInfoCallback(this, activity, activity, checkUnique, step), activity.getRequestTag());
    }

    /**
     * Linear search of STEP_KEYS. A null or unknown name returns 0, the same as "init", so an
     * unrecognised status starts at the first step; for example "video" gives 3.
     */
    int indexOfStep(String lastStep) {
        for (int i = 0; i < STEP_KEYS.length; i++) {
            if (STEP_KEYS[i].equals(lastStep)) {
                return i;
            }
        }
        return 0;
    }


    public void dispatchStep(BaseActivity activity, int param) {
        // Chooses the work by the target index currentStep + param but leaves currentStep
        // unchanged; the change happens when gotoStep later adds the same param. For example, at
        // step 6 with param 1 the target is 7, so requestRisk runs and its callback receives 1.
        int nextStep = currentStep + param;
        switch (nextStep) {
            case 0:
                requestIdCard(activity, param, false);
                break;
            case 1:
                requestProfile(activity, param);
                break;
            case 2:
                requestVideo(activity, param);
                break;
            case 3:
                // Steps 3, 5, 10 and 11 need no fetched data, so loading is dismissed and gotoStep
                // runs at once.
                activity.getDialogHelper().dismissLoading();
                gotoStep(activity, param);
                break;
            case 4:
                requestStockInfo(activity, param);
                break;
            case 5:
                activity.getDialogHelper().dismissLoading();
                gotoStep(activity, param);
                break;
            case 6:
                requestBankInfo(activity, param, 1);
                break;
            case 7:
                requestRisk(activity, param);
                break;
            case 8:
                requestRiskResult(activity, param);
                break;
            case 9:
                requestQuestionnaire(activity, param);
                break;
            case 10:
            case 11:
                activity.getDialogHelper().dismissLoading();
                gotoStep(activity, param);
                break;
            case 12:
                requestOpenProgress(activity, param);
                break;
            case 13:
                // Target 13 opens no screen and leaves currentStep unchanged; it only shows a
                // dialog whose listener is a DismissDialogListener on this flow.
                activity.getDialogHelper().dismissLoading();
                GeneralDialogBean b = new GeneralDialogBean();
                b.setStr_okbtn(activity.getString(R.string.stock_daterange_sel));
                b.setStr_title(activity.getString(R.string.stock_has_account));
                b.setListener(new DismissDialogListener(this));
                activity.getDialogHelper().showDialog(b);

                break;
            // Any other target, including 14, does nothing.
            default:
        }
    }

    public void goNext(BaseActivity activity) {
        // Does nothing on the last index. From step 2 it moves by 2 when the status reports a
        // non-zero skipSignDn, so step 3 is bypassed: the target becomes 4 and requestStockInfo
        // runs. step must already be set by loadStatus, because it is read at step 2.
        if (currentStep < STEP_KEYS.length - 1) {
            int param = currentStep == 2 && step.getSkipSignDn() != 0 ? 2 : 1;
            dispatchStep(activity, param);
        }
    }

    public void goBack(BaseActivity activity) {
        // Back is ignored on steps that shouldSkipScreen marks, on step 0 and on the last step,
        // 13.
        if (shouldSkipScreen() || currentStep == 0 || !hasNextStep()) {
            return;
        }
        // When the current step is the lowest reached this session, the previous step was never
        // opened here. Its data is fetched through dispatchStep(-1), and gotoStep later finishes
        // this activity and opens that step. Otherwise currentStep is only decremented and this
        // activity finishes, which uncovers the one started earlier.
        if (minStep >= currentStep) {
            activity.getDialogHelper().showLoading(false);
            dispatchStep(activity, -1);
        } else {
            currentStep--;
            activity.finish();
            // Called right after finish so the backward slide applies to this exit.
            activity.overridePendingTransition(R.anim.stock_left_anim, R.anim.stock_right_anim);
        }
    }

    public void skipSteps(final BaseActivity activity, int num) {
        // Moves back num steps, and does nothing if that would go below 0.
        if (currentStep < num) {
            return;
        }
        // Example: at 9 with minStep 5 and num 3, target 6 was already reached, so currentStep
        // becomes 6 and gotoStep(0) opens its screen again with the backward animation. With
        // minStep 7 instead, dispatchStep(-3) fetches bank info and passes -3 on; an offset below
        // -1 makes gotoStep send the exit broadcast instead of only finishing.
        if (minStep <= currentStep - num) {
            currentStep -= num;
            minStep = Math.min(minStep, currentStep);
            returning = true;
            gotoStep(activity, 0);
        } else {
            activity.getDialogHelper().showLoading(false);
            dispatchStep(activity, -num);
        }

    }

    public void gotoStep(final BaseActivity activity, int param) {
        // The offset is applied first. A positive offset advances and raises maxStep, and arriving
        // on a step that shouldSkipScreen marks sends the exit broadcast before that step's screen
        // starts.
        if (param > 0) {
            currentStep += param;
            maxStep = Math.max(maxStep, currentStep);
            if (shouldSkipScreen()) {
                sendExitBroadcast(activity);
            }
        } else if (param < 0) {
            // A move back of more than one step sends the exit broadcast, while a single step back
            // only finishes this activity. currentStep and minStep change after that, and offset 0
            // changes neither, so the current step's screen opens again.
            if (param < -1) {
                sendExitBroadcast(activity);
            } else {
                activity.finish();
            }
            currentStep += param;
            minStep = Math.min(minStep, currentStep);
        }
        AppLog.logError("---gotostep---" + currentStep);
        // Each step number opens its own activity. Step 10 has no screen and immediately
        // dispatches the next step: arriving at 10 leads through dispatchStep to gotoStep(1),
        // which lands on 11 and opens StockCIFCommit. Step 13 opens nothing.
        switch (currentStep) {
            case 0:

                Intent uploadImage = new Intent(activity, StockIDUploadActivity.class);
                activity.startActivity(uploadImage);

                break;
            case 1:

                Intent intent1 = new Intent(activity, StockPersonalInfoActivity.class);
                activity.startActivity(intent1);
                break;

            case 2:

                Intent intent2 = new Intent(activity, StockVideoActivity.class);
                activity.startActivity(intent2);
                break;
            case 3:
                Intent intent2_3 = new Intent(activity, StockIdentiyAuthenticationActivity.class);
                activity.startActivity(intent2_3);
                break;
            case 4://stock
                Intent intent22 = new Intent(activity, StockOpenAccountActivity.class);
                activity.startActivity(intent22);
                break;
            case 5:
                Intent intent3 = new Intent(activity, StockSetPswActivity.class);
                activity.startActivity(intent3);
                break;
            case 6://bank
                Intent intent4 = new Intent(activity, StockThreePartiesDepositoryActivity.class);
                activity.startActivity(intent4);
                break;
            case 7:// risk

                Intent intent6 = new Intent(activity, StockRiskevaluationActivity.class);
                activity.startActivity(intent6);

                break;
            case 8:// risk result

                Intent intent7 = new Intent(activity, StockReviewResult.class);
                activity.startActivity(intent7);

                break;
            case 9:// risk question

                Intent intent8 = new Intent(activity, StockQuestionnaireActivity.class);
                activity.startActivity(intent8);

                break;
            case 10:
                dispatchStep(activity, 1);
                break;
            case 11://result
                Intent intent10 = new Intent(activity, StockCIFCommit.class);
                activity.startActivity(intent10);
                break;
            case 12:
                Intent intent11 = new Intent(activity, StockOpenProgressActivity.class);
                activity.startActivity(intent11);
                break;
            case 13://reviewProgress
                break;

            // 14 is one past the last STEP_KEYS index and opens the buy screen.
            case 14://stockBuy
                Intent intent5 = new Intent(activity, StockTransactionBuyActivity.class);
                activity.startActivity(intent5);
                break;
            default:

                // Numbers outside 0 to 14 open nothing and only dismiss loading.
                activity.getDialogHelper().dismissLoading();
                break;
        }

        // The animation follows the direction of the offset and is set right after startActivity
        // or finish, as overridePendingTransition requires. Offset 0 slides backward only when
        // skipSteps set returning; the flag is then cleared so later calls slide forward.
        if (param > 0) {
            activity.overridePendingTransition(R.anim.stock_in_anim, R.anim.stock_out_anim);
        } else if (param < 0) {
            activity.overridePendingTransition(R.anim.stock_left_anim, R.anim.stock_right_anim);
        } else {
            if (returning) {
                returning = false;
                activity.overridePendingTransition(R.anim.stock_left_anim, R.anim.stock_right_anim);
            } else {
                activity.overridePendingTransition(R.anim.stock_in_anim, R.anim.stock_out_anim);
            }
        }

    }


    /**
     * True when the user reached a later step this session than the current one.
     */
    public boolean canGoForward() {
        return maxStep > currentStep;
    }

    public boolean hasNextStep() {
        // False only on the last index, 13; goBack also uses it to block back there.
        if (currentStep < STEP_KEYS.length - 1) {
            return true;
        }
        return false;
    }

    private boolean shouldSkipScreen() {
        // Steps 3, 10, 11 and 12, plus 4 when skipSignDn is non-zero, count as screens to skip.
        // gotoStep sends the exit broadcast on arriving at them, and goBack refuses to leave them.
        // step is read at step 4, so it must be loaded first.
        return currentStep == 3 || (currentStep == 4 && step.getSkipSignDn() != 0) || currentStep == 10 || currentStep == 11 || currentStep == 12;

    }

    public void sendExitBroadcast(BaseActivity activity) {
        // Sends the flow's exit action as a broadcast; exit and gotoStep both use it.
        activity.sendBroadcast(new Intent("com.galrono.firstp2p.exitStockOpenAccount"));
    }

    public void exit(BaseActivity activity) {
        sendExitBroadcast(activity);
    }

    private void requestStockInfo(final BaseActivity activity, final int param) {
        // This fetcher and the three that follow show loading themselves before posting, then give
        // param to their callbacks.
        activity.getDialogHelper().showLoading(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/get-stock-info");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.context = activity;
        requestVo.obj = StockInfor.class;
        RequestDispatcher.dispatch(requestVo, new StockInforCallback(this, activity, activity, param), activity.getRequestTag());
    }

    public StockInfor getStockInfo() {
        return stockInfo;
    }

    public void setStockInfo(StockInfor stockInfo) {
        this.stockInfo = stockInfo;
    }

    private void requestRiskResult(final BaseActivity activity, final int param) {
        activity.getDialogHelper().showLoading(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/get-risk-assessment-result");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.context = activity;
        requestVo.obj = StockRiskResult.class;
        RequestDispatcher.dispatch(requestVo, new StockRiskResultCallback(this, activity, activity, param), activity.getRequestTag());
    }

    private void requestRisk(final BaseActivity activity, final int param) {
        activity.getDialogHelper().showLoading(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/get-risk-assessment");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.context = activity;
        requestVo.obj = StockRisk.class;
        RequestDispatcher.dispatch(requestVo, new StockRiskCallback(this, activity, activity, param), activity.getRequestTag());
    }

    private void requestQuestionnaire(final BaseActivity activity, final int param) {
        activity.getDialogHelper().showLoading(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/get-questionnaire");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.context = activity;
        requestVo.obj = StockQuestionResponse.class;
        RequestDispatcher.dispatch(requestVo, new StockQuestionnaireCallback(this, activity, activity, param), activity.getRequestTag());
    }

    private void requestOpenProgress(final BaseActivity activity, final int param) {
        activity.getDialogHelper().showLoading(false);
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("stock-account/get-schedule");
        requestVo.type = "post";
        requestVo.flag = RequestVo.FLAG_STOCK_OPEN;
        requestVo.context = activity;
        requestVo.obj = StockOpenProgressResponse.class;
        RequestDispatcher.dispatch(requestVo, new OpenProgressCallback(this, activity, activity, param), activity.getRequestTag());
    }

    public StockRisk getRisk() {
        return risk;
    }

    public void setRisk(StockRisk risk) {
        this.risk = risk;
    }

    public Map<String, List<String>> getAnswers() {
        // Creates an empty HashMap on first use, so a map comes back even before setAnswers or
        // after setAnswers(null). The same map is returned each time, so changes made through it
        // stay on the flow.
        if (answers == null) {
            answers = new HashMap<>();
        }
        return answers;
    }

    public void setAnswers(Map<String, List<String>> answers) {
        this.answers = answers;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public StockQuestionResponse getQuestionResponse() {
        return questionResponse;
    }

    public void setQuestionResponse(StockQuestionResponse questionResponse) {
        this.questionResponse = questionResponse;
    }

    public StockOpenProgressResponse getProgressResponse() {
        return progressResponse;
    }

    public void setProgressResponse(StockOpenProgressResponse progressResponse) {
        this.progressResponse = progressResponse;
    }


    public boolean isReviewing() {
        return reviewing;
    }

    public void setReviewing(boolean reviewing) {
        this.reviewing = reviewing;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
