/*
 * Defines the event types posted on the app's EventBus so that one screen can tell others to
 * refresh or react. Nearly all are empty marker classes whose type alone carries the meaning. A
 * few hold data for the receiver: a list position, a follow result, a chosen address, or an
 * address plus a VIP id. Each is a static nested class, so a sender creates one with new and
 * subscribers pick it out by its class.
 */
package com.cy8.android.myapplication.comon.utils;

import com.base.core.config.EventBusBean;
import com.cy8.android.myapplication.mall.data.AddressBean;

/**
 * EventBus
 */
public class KSEventBusBean extends EventBusBean {

    public static class RefreshOrderList extends KSEventBusBean {
    }



    public static class RefreshPaymentActivity extends KSEventBusBean {
    }



    public static class RefreshFlashExchange extends KSEventBusBean {
    }

    /**
     *刷新个人中心界面
     */
    public static class RefreshMyFragment extends KSEventBusBean {
    }

    /**
     *刷新钱包界面
     */
    public static class RefreshMyQianBaoActivity extends EventBusBean {
    }

    /**
     *刷新今天CD
     */
    public static class RefreshCD extends KSEventBusBean {
    }

    /**
     *刷新资产界面
     */
    public static class RefreshAssetsActivity extends KSEventBusBean {
    }

    /**
     *刷新领取产品界面
     */
    public static class RefreshProductReceive extends KSEventBusBean {
    }

    /**
     *登陆成功
     */
    public static class LoginSuccess extends KSEventBusBean {
    }

    public static class RefreshNodeFragment extends KSEventBusBean {
    }

    public static class RefreshJiaoOrder extends KSEventBusBean {
    }

    public static class UpdataHeadImg extends KSEventBusBean {
    }

    /**
     * 刷新用户信息(头像)
     */
    public static class RefreshUserInfo extends KSEventBusBean {
    }

    /**
     * 关闭广告
     */
    public static class FinishAD extends KSEventBusBean {
    }

    /**
     * 广告支持内跳
     */
    public static class ADInside extends KSEventBusBean {
    }


    public static class RefreshWorksList extends KSEventBusBean {
    }

    public static class RefreshTask extends KSEventBusBean {
    }

    public static class VideoComent extends KSEventBusBean {
    }

    /**
     * Carries the list position of the deleted video, so a receiver can remove that one item
     * without reloading the whole list.
     */
    public static class Deletevideo extends KSEventBusBean {
        public Deletevideo(int positon) {
            this.positon = positon;
        }

        public int positon;
    }

    /**
     * Reports the result of a follow action: whether it succeeded and the id it applies to, so
     * each listening screen can update only the matching entry.
     */
    public static class Follow extends KSEventBusBean {
        public Follow(boolean success, int id) {
            this.success = success;
            this.id = id;
        }

        public boolean success;
        public int id;
    }

    public static class PublishVideo extends KSEventBusBean {

    }

    public static class RefreshMessage extends KSEventBusBean {

    }
    public static class RefreshChoose extends KSEventBusBean {

    }
    public static class RefreshMessageNotice extends KSEventBusBean {

    }

    /**
     *任务处理
     */
    public static class TaskDeal extends KSEventBusBean {

    }


    /**
     *选择地址更新ui
     *
     */
    public static class SelectedAddress extends KSEventBusBean {
        /**
         * Holds the address the user picked, so the screen that receives it can show it without
         * fetching it again.
         */
        public SelectedAddress(AddressBean addressBean) {
            this.addressBean = addressBean;
        }

        public AddressBean addressBean;
    }

    /**
     *购买成功
     *
     */
    public static class OrderSuccess extends KSEventBusBean {

    }

    /**
     *刷新礼包
     * @Param addressBean    选择的地址
     */
    public static class RefreshGift extends KSEventBusBean {
        /**
         * Pairs the chosen address with a VIP id, so a receiver gets both values from one event.
         */
        public RefreshGift(AddressBean addressBean, int vipId) {
            this.addressBean = addressBean;
            this.vipId = vipId;
        }

        public AddressBean addressBean;
        public int vipId;
    }

    /**
     *购后续
     *
     */
    public static class RefreshOrder extends KSEventBusBean {
    }

    /**
     * Holds the edited address, so screens that show it can replace their copy.
     */
    public static class UpdateAddress extends KSEventBusBean {
        public UpdateAddress(AddressBean addressBean) {
            this.addressBean = addressBean;
        }

        public AddressBean addressBean;
    }
}
