/*
 * Static helpers around V2TIMManager. initImConfig initialises the SDK, login signs a user in, and
 * the remaining methods join or leave groups and send group, one-to-one, text or image messages
 * for the logged-in user. getMsgData and getC2CMsgData build MsgData envelopes stamped with the
 * local profile read from KsstoreSp; txtMsg serialises one with Gson and attaches it to the
 * outgoing text. Most send and group results are only logged. Only login, sendC2CCustomMessage,
 * txtMsg and imgMsg report results back to the caller.
 */
package com.cy8.android.myapplication.live.tools;

import android.content.Context;
import android.util.Log;

import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.data.MsgChildData;
import com.cy8.android.myapplication.live.data.MsgData;
import com.cy8.android.myapplication.mall.data.OrderUserBean;
import com.example.common.utils.TimeUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class IMTools {


  /**
   * Passes MyApplication.imSdkId as the SDK app id. The listener only logs connecting, success,
   * failure and signature expiry, so callers never learn that a connection failed.
   */
  public static void initImConfig(Context context){
    V2TIMSDKConfig config = new V2TIMSDKConfig();
    config.setLogLevel(4);
    V2TIMManager.getInstance().initSDK(context, MyApplication.imSdkId, config, new V2TIMSDKListener() {
      @Override
      public void onConnecting() {
        Log.e("1111","正在连接到腾讯云服务器");
      }
      @Override
      public void onConnectSuccess() {
        Log.e("1111","已经成功连接到腾讯云服务器");
      }
      @Override
      public void onConnectFailed(int code, String error) {
        Log.e("1111","连接腾讯云服务器失败");
      }
      @Override
      public void onUserSigExpired() {
        // The super call keeps the listener's default handling before logging the expiry.
        super.onUserSigExpired();
        Log.e("1111","登录失效");

      }
    });
  }


  /**
   * The callback receives 1 on success and 0 on any error; code and desc are only logged. A null
   * callback is accepted and skipped.
   */
  public static void login(String userId,String userSig,BaseCallback<Integer> callback){
    V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
      @Override
      public void onSuccess() {
        Log.e("1111","登录成功" );
        if(callback!=null){
          callback.response(1);
        }
      }

      @Override
      public void onError(int code, String desc) {
        if(callback!=null){
          callback.response(0);
        }
        Log.e("1111","登录失败：code--"+code+";错误信息："+desc);
      }
    });
  }


  /**
   * Both callbacks are empty, so the caller cannot tell whether the join succeeded.
   */
  public static void joinGroup(String groupID){
   V2TIMManager.getInstance().joinGroup(groupID, "AVChatRoom", new V2TIMCallback() {
      @Override
      public void onSuccess() {

      }

      @Override
      public void onError(int code, String desc) {

      }
    });
  }

  /**
   * Like joinGroup, the result is discarded; a failed quit is silent.
   */
  public static void quitGroup(String groupID){
     V2TIMManager.getInstance().quitGroup(groupID, new V2TIMCallback() {
       @Override
       public void onSuccess() {

       }

       @Override
       public void onError(int code, String desc) {

       }
     });
  }

  /**
   * Sends plain text to the group; the third SDK argument, 3, is the message priority. Success
   * logs the message ID and failure logs desc and code, and nothing is returned to the caller.
   */
  public static void sendGroupMsg(String msg,String group_id){
    V2TIMManager.getInstance().sendGroupTextMessage(msg, group_id, 3, new V2TIMValueCallback<V2TIMMessage>() {
      @Override
      public void onSuccess(V2TIMMessage v2TIMMessage) {
        Log.e("1111","成功信息："+v2TIMMessage.getMsgID());
      }
      @Override
      public void onError(int code, String desc) {
        Log.e("1111","错误信息："+desc);
        Log.e("1111","错误码："+code);
      }
    });
  }

  /**
   * cdata is sent as given, so the caller chooses its encoding. Priority and logging match
   * sendGroupTextMessage.
   */
  public static void sendGroupCustomMsg(byte[] cdata,String group_id){
    V2TIMManager.getInstance().sendGroupCustomMessage(cdata, group_id, 3, new V2TIMValueCallback<V2TIMMessage>() {
      @Override
      public void onSuccess(V2TIMMessage v2TIMMessage) {
        Log.e("1111","成功信息："+v2TIMMessage.getMsgID());
      }
      @Override
      public void onError(int code, String desc) {
        Log.e("1111","错误信息："+desc);
        Log.e("1111","错误码："+code);
      }
    });
  }

  /**
   * callBack is invoked on both paths without a null check, so it must be non-null. It receives
   * the sent message on success, or the SDK's code and desc on failure.
   */
  public static void sendC2CCustomMessage(byte[] cdata,String userId,MsgCallBack callBack){
    V2TIMManager.getInstance().sendC2CCustomMessage(cdata, userId, new V2TIMValueCallback<V2TIMMessage>() {
      @Override
      public void onSuccess(V2TIMMessage v2TIMMessage) {
        Log.e("1111","成功信息："+v2TIMMessage.getMsgID());
        callBack.onSuccess(v2TIMMessage);
      }

      @Override
      public void onError(int code, String desc) {
        Log.e("1111","错误信息："+desc);
        Log.e("1111","错误码："+code);
        callBack.onError(code,desc);
      }
    });
  }


  /**
   * The JSON envelope rides along as cloud custom data, so the receiver gets the sender's profile
   * as well as the text. Gson leaves out null fields, so the JSON has no im_group_id. Sending
   * takes userId as receiver with no group, priority 0, not online-only, and no offline-push info.
   */
  public static void txtMsg(String msg,String userId, V2TIMSendCallback<V2TIMMessage> listener){
    V2TIMMessage v2TIMMessage;
    v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(msg);
    MsgData msgData=getC2CMsgData(msg);
    Gson gson=new Gson();
    String jsonData=gson.toJson(msgData);

    v2TIMMessage.setCloudCustomData(jsonData);
    V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null, 0, false, null, listener);
  }

  /**
   * Unlike txtMsg, no JSON envelope is attached; only the image at imgPath is sent.
   */
  public static void imgMsg(String imgPath,String userId, V2TIMSendCallback<V2TIMMessage> listener){
    V2TIMMessage v2TIMMessage;
    v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imgPath);

    V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null, 0, false, null, listener);
  }

  /**
   * Builds a type 10102 envelope for a group message, carrying the group id and text. The sender
   * block copies avatar, id, name and IM user id from the stored UserBean into a new
   * OrderUserBean. KsstoreSp is read again on each call.
   */
  public static MsgData getMsgData(String desc,String im_group_id){
    MsgData msgData = new MsgData();
    msgData.type=10102;
    msgData.send_time= TimeUtils.Local2UTC();

    UserBean userBean = KsstoreSp.getUserBean();
    OrderUserBean orderUserBean = new OrderUserBean();
    orderUserBean.avatar=userBean.getAvatar();
    orderUserBean.id=userBean.getId();
    orderUserBean.name=userBean.getName();
    orderUserBean.im_user_id=userBean.getIm_user_id();

    MsgChildData childData = new MsgChildData();
    childData.user=orderUserBean;
    childData.im_group_id=im_group_id;
    childData.desc=desc;

    msgData.data=childData;

    return msgData;
  }

  /**
   * Same as getMsgData, but with type 20000 and no group id.
   */
  public static MsgData getC2CMsgData(String desc){
    MsgData msgData = new MsgData();
    msgData.type=20000;
    msgData.send_time= TimeUtils.Local2UTC();

    UserBean userBean = KsstoreSp.getUserBean();
    OrderUserBean orderUserBean = new OrderUserBean();
    orderUserBean.avatar=userBean.getAvatar();
    orderUserBean.id=userBean.getId();
    orderUserBean.name=userBean.getName();
    orderUserBean.im_user_id=userBean.getIm_user_id();

    MsgChildData childData = new MsgChildData();
    childData.user=orderUserBean;
    childData.desc=desc;

    msgData.data=childData;

    return msgData;
  }

  /**
   * Result callback for sendC2CCustomMessage, called once with either the sent message or the
   * error code and description.
   */
  public interface MsgCallBack{
    void onSuccess(V2TIMMessage data);
    void onError(int code, String desc);
  }
}
