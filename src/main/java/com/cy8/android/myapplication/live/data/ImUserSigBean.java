/*
 * Pairs an IM user id with its signature, matching the userId and userSig parameters of
 * IMTools.login.
 */
package com.cy8.android.myapplication.live.data;

public class ImUserSigBean {

  public String im_user_id;
  public String im_user_sig;
}
