package com.dalvomex.coupon;

public final class R {
	public static final class attr {
	}

	/**
	 * Drawable resources.
	 * <p>
	 * Includes the following explicit resources:
	 * <ul>
	 * <li>{@link #about com.dalvomex.coupon:drawable/about}</li>
	 * <li>{@link #about_active com.dalvomex.coupon:drawable/about_active}</li>
	 * <li>{@link #about_header com.dalvomex.coupon:drawable/about_header}</li>
	 * <li>{@link #ad_bg com.dalvomex.coupon:drawable/ad_bg}</li>
	 * <li>{@link #ad_close com.dalvomex.coupon:drawable/ad_close}</li>
	 * <li>{@link #app com.dalvomex.coupon:drawable/app}</li>
	 * <li>{@link #app_active com.dalvomex.coupon:drawable/app_active}</li>
	 * <li>{@link #app_bg com.dalvomex.coupon:drawable/app_bg}</li>
	 * <li>{@link #avatar_bg com.dalvomex.coupon:drawable/avatar_bg}</li>
	 * <li>{@link #back com.dalvomex.coupon:drawable/back}</li>
	 * <li>{@link #bg com.dalvomex.coupon:drawable/bg}</li>
	 * <li>{@link #bk_home com.dalvomex.coupon:drawable/bk_home}</li>
	 * <li>{@link #boot com.dalvomex.coupon:drawable/boot}</li>
	 * <li>{@link #bottom com.dalvomex.coupon:drawable/bottom}</li>
	 * <li>{@link #cqs_home com.dalvomex.coupon:drawable/cqs_home}</li>
	 * <li>{@link #dq_home com.dalvomex.coupon:drawable/dq_home}</li>
	 * <li>{@link #fav com.dalvomex.coupon:drawable/fav}</li>
	 * <li>{@link #fav_active com.dalvomex.coupon:drawable/fav_active}</li>
	 * <li>{@link #fav_btn com.dalvomex.coupon:drawable/fav_btn}</li>
	 * <li>{@link #fav_s_btn com.dalvomex.coupon:drawable/fav_s_btn}</li>
	 * <li>{@link #home com.dalvomex.coupon:drawable/home}</li>
	 * <li>{@link #home_active com.dalvomex.coupon:drawable/home_active}</li>
	 * <li>{@link #home_top com.dalvomex.coupon:drawable/home_top}</li>
	 * <li>{@link #icon com.dalvomex.coupon:drawable/icon}</li>
	 * <li>{@link #image_detail com.dalvomex.coupon:drawable/image_detail}</li>
	 * <li>{@link #image_detail_1 com.dalvomex.coupon:drawable/image_detail_1}</li>
	 * <li>{@link #mc_home com.dalvomex.coupon:drawable/mc_home}</li>
	 * <li>{@link #need_not_print com.dalvomex.coupon:drawable/need_not_print}</li>
	 * <li>{@link #need_print com.dalvomex.coupon:drawable/need_print}</li>
	 * <li>{@link #pop com.dalvomex.coupon:drawable/pop}</li>
	 * <li>{@link #qcs_home com.dalvomex.coupon:drawable/qcs_home}</li>
	 * <li>{@link #scrore com.dalvomex.coupon:drawable/scrore}</li>
	 * <li>{@link #send_email com.dalvomex.coupon:drawable/send_email}</li>
	 * <li>{@link #tooltip_mc com.dalvomex.coupon:drawable/tooltip_mc}</li>
	 * <li>{@link #top com.dalvomex.coupon:drawable/top}</li>
	 * </ul>
	 * 
	 * </p>
	 */
	public static final class drawable {
		public static final int about = 0x7f020000;
		public static final int about_active = 0x7f020001;
		public static final int about_header = 0x7f020002;
		public static final int ad_bg = 0x7f020003;
		public static final int ad_close = 0x7f020004;
		public static final int app = 0x7f020005;
		public static final int app_active = 0x7f020006;
		public static final int app_bg = 0x7f020007;
		public static final int avatar_bg = 0x7f020008;
		public static final int back = 0x7f020009;
		public static final int bg = 0x7f02000a;
		public static final int bk_home = 0x7f02000b;
		public static final int boot = 0x7f02000c;
		public static final int bottom = 0x7f02000d;
		public static final int cqs_home = 0x7f02000e;
		public static final int dq_home = 0x7f02000f;
		public static final int fav = 0x7f020010;
		public static final int fav_active = 0x7f020011;
		public static final int fav_btn = 0x7f020012;
		public static final int fav_s_btn = 0x7f020013;
		public static final int home = 0x7f020014;
		public static final int home_active = 0x7f020015;
		public static final int home_top = 0x7f020016;
		public static final int icon = 0x7f020017;
		public static final int image_detail = 0x7f020018;
		public static final int image_detail_1 = 0x7f020019;
		public static final int mc_home = 0x7f02001a;
		public static final int need_not_print = 0x7f02001b;
		public static final int need_print = 0x7f02001c;
		public static final int pop = 0x7f02001d;
		public static final int qcs_home = 0x7f02001e;
		public static final int scrore = 0x7f02001f;
		public static final int send_email = 0x7f020020;
		public static final int tooltip_mc = 0x7f020021;
		public static final int top = 0x7f020022;
		public static final int tooltip_dq = 0x7f020023;
	}

	/**
	 * Resource values identifiers.
	 * <p>
	 * Includes the following explicit resources:
	 * <ul>
	 * <li>{@link #about_desc com.dalvomex.coupon:id/about_desc}</li>
	 * <li>{@link #ad com.dalvomex.coupon:id/ad}</li>
	 * <li>{@link #ad_close com.dalvomex.coupon:id/ad_close}</li>
	 * <li>{@link #ads com.dalvomex.coupon:id/ads}</li>
	 * <li>{@link #app_notification_event com.dalvomex.coupon:id/app_notification_event}</li>
	 * <li>{@link #back com.dalvomex.coupon:id/back}</li>
	 * <li>{@link #bg com.dalvomex.coupon:id/bg}</li>
	 * <li>{@link #bk com.dalvomex.coupon:id/bk}</li>
	 * <li>{@link #desc com.dalvomex.coupon:id/desc}</li>
	 * <li>{@link #dq com.dalvomex.coupon:id/dq}</li>
	 * <li>{@link #fav_btn com.dalvomex.coupon:id/fav_btn}</li>
	 * <li>{@link #img com.dalvomex.coupon:id/img}</li>
	 * <li>{@link #mc com.dalvomex.coupon:id/mc}</li>
	 * <li>{@link #name com.dalvomex.coupon:id/name}</li>
	 * <li>{@link #nav com.dalvomex.coupon:id/nav}</li>
	 * <li>{@link #nav_img com.dalvomex.coupon:id/nav_img}</li>
	 * <li>{@link #qcs com.dalvomex.coupon:id/qcs}</li>
	 * <li>{@link #sendEmail com.dalvomex.coupon:id/sendEmail}</li>
	 * <li>{@link #shortcut_ck com.dalvomex.coupon:id/shortcut_ck}</li>
	 * <li>{@link #time com.dalvomex.coupon:id/time}</li>
	 * <li>{@link #title com.dalvomex.coupon:id/title}</li>
	 * <li>{@link #tooltip com.dalvomex.coupon:id/tooltip}</li>
	 * <li>{@link #top com.dalvomex.coupon:id/top}</li>
	 * <li>{@link #umeng_analyse_app com.dalvomex.coupon:id/umeng_analyse_app}</li>
	 * <li>{@link #umeng_analyse_appIcon com.dalvomex.coupon:id/umeng_analyse_appIcon}</li>
	 * <li>{@link #umeng_analyse_description com.dalvomex.coupon:id/umeng_analyse_description}
	 * </li>
	 * <li>{@link #umeng_analyse_notification com.dalvomex.coupon:id/umeng_analyse_notification}
	 * </li>
	 * <li>{@link #umeng_analyse_progress_bar com.dalvomex.coupon:id/umeng_analyse_progress_bar}
	 * </li>
	 * <li>{@link #umeng_analyse_progress_text com.dalvomex.coupon:id/umeng_analyse_progress_text}
	 * </li>
	 * <li>{@link #umeng_analyse_title com.dalvomex.coupon:id/umeng_analyse_title}</li>
	 * <li>{@link #webview com.dalvomex.coupon:id/webview}</li>
	 * </ul>
	 * </p>
	 */
	public static final class id {
		public static final int about_desc = 0x7f040003;
		public static final int ad = 0x7f040013;
		public static final int ad_close = 0x7f040015;
		public static final int ads = 0x7f040014;
		public static final int app_notification_event = 0x7f040000;
		public static final int back = 0x7f040008;
		public static final int bg = 0x7f040001;
		public static final int bk = 0x7f040010;
		public static final int desc = 0x7f040006;
		public static final int dq = 0x7f04000e;
		public static final int fav_btn = 0x7f04000b;
		public static final int img = 0x7f040002;
		public static final int mc = 0x7f040011;
		public static final int name = 0x7f040005;
		public static final int nav = 0x7f04000d;
		public static final int nav_img = 0x7f040016;
		public static final int qcs = 0x7f04000f;
		public static final int sendEmail = 0x7f04000a;
		public static final int shortcut_ck = 0x7f04000c;
		public static final int time = 0x7f040007;
		public static final int title = 0x7f040004;
		public static final int tooltip = 0x7f040009;
		public static final int top = 0x7f040012;
		public static final int umeng_analyse_app = 0x7f040018;
		public static final int umeng_analyse_appIcon = 0x7f040019;
		public static final int umeng_analyse_description = 0x7f04001d;
		public static final int umeng_analyse_notification = 0x7f04001b;
		public static final int umeng_analyse_progress_bar = 0x7f04001e;
		public static final int umeng_analyse_progress_text = 0x7f04001a;
		public static final int umeng_analyse_title = 0x7f04001c;
		public static final int webview = 0x7f040017;
	}

	/**
	 * Layout resources.
	 * <p>
	 * Includes the following explicit resources:
	 * <ul>
	 * <li>{@link #about com.dalvomex.coupon:layout/about}</li>
	 * <li>{@link #app com.dalvomex.coupon:layout/app}</li>
	 * <li>{@link #app_list com.dalvomex.coupon:layout/app_list}</li>
	 * <li>{@link #boot com.dalvomex.coupon:layout/boot}</li>
	 * <li>{@link #coupon com.dalvomex.coupon:layout/coupon}</li>
	 * <li>{@link #coupon_detail com.dalvomex.coupon:layout/coupon_detail}</li>
	 * <li>{@link #coupon_list com.dalvomex.coupon:layout/coupon_list}</li>
	 * <li>{@link #custom_view com.dalvomex.coupon:layout/custom_view}</li>
	 * <li>{@link #fav com.dalvomex.coupon:layout/fav}</li>
	 * <li>{@link #home com.dalvomex.coupon:layout/home}</li>
	 * <li>{@link #main com.dalvomex.coupon:layout/main}</li>
	 * <li>{@link #nav_about com.dalvomex.coupon:layout/nav_about}</li>
	 * <li>{@link #nav_app com.dalvomex.coupon:layout/nav_app}</li>
	 * <li>{@link #nav_fav com.dalvomex.coupon:layout/nav_fav}</li>
	 * <li>{@link #nav_home com.dalvomex.coupon:layout/nav_home}</li>
	 * <li>{@link #show_image com.dalvomex.coupon:layout/show_image}</li>
	 * <li>{@link #umeng_analyse_download_notification com.dalvomex.coupon:layout/umeng_analyse_download_notification}
	 * </li>
	 * </ul>
	 * </p>
	 */
	public static final class layout {
		public static final int about = 0x7f030000;
		public static final int app = 0x7f030001;
		public static final int app_list = 0x7f030002;
		public static final int boot = 0x7f030003;
		public static final int coupon = 0x7f030004;
		public static final int coupon_detail = 0x7f030005;
		public static final int coupon_list = 0x7f030006;
		public static final int custom_view = 0x7f030007;
		public static final int fav = 0x7f030008;
		public static final int home = 0x7f030009;
		public static final int main = 0x7f03000a;
		public static final int nav_about = 0x7f03000b;
		public static final int nav_app = 0x7f03000c;
		public static final int nav_fav = 0x7f03000d;
		public static final int nav_home = 0x7f03000e;
		public static final int show_image = 0x7f03000f;
		public static final int umeng_analyse_download_notification = 0x7f030010;
	}

	/**
	 * String resources.
	 * <p>
	 * Includes the following explicit resources:
	 * <ul>
	 * <li>{@link #UMAppUpdate com.dalvomex.coupon:string/UMAppUpdate}</li>
	 * <li>{@link #UMBreak_Network com.dalvomex.coupon:string/UMBreak_Network}</li>
	 * <li>{@link #UMContentTooLong com.dalvomex.coupon:string/UMContentTooLong}</li>
	 * <li>{@link #UMDeleteFeedback com.dalvomex.coupon:string/UMDeleteFeedback}</li>
	 * <li>{@link #UMDeleteMsg com.dalvomex.coupon:string/UMDeleteMsg}</li>
	 * <li>{@link #UMDeleteThread com.dalvomex.coupon:string/UMDeleteThread}</li>
	 * <li>{@link #UMDialog_InstallAPK com.dalvomex.coupon:string/UMDialog_InstallAPK}</li>
	 * <li>{@link #UMEmptyFbNotAllowed com.dalvomex.coupon:string/UMEmptyFbNotAllowed}</li>
	 * <li>{@link #UMFbList_ListItem_State_Fail com.dalvomex.coupon:string/UMFbList_ListItem_State_Fail}
	 * </li>
	 * <li>{@link #UMFbList_ListItem_State_ReSend com.dalvomex.coupon:string/UMFbList_ListItem_State_ReSend}
	 * </li>
	 * <li>{@link #UMFbList_ListItem_State_Sending com.dalvomex.coupon:string/UMFbList_ListItem_State_Sending}
	 * </li>
	 * <li>{@link #UMFb_Atom_State_Resend com.dalvomex.coupon:string/UMFb_Atom_State_Resend}</li>
	 * <li>{@link #UMFb_Atom_State_Sending com.dalvomex.coupon:string/UMFb_Atom_State_Sending}</li>
	 * <li>{@link #UMFeedbackContent com.dalvomex.coupon:string/UMFeedbackContent}</li>
	 * <li>{@link #UMFeedbackConversationTitle com.dalvomex.coupon:string/UMFeedbackConversationTitle}
	 * </li>
	 * <li>{@link #UMFeedbackListTitle com.dalvomex.coupon:string/UMFeedbackListTitle}</li>
	 * <li>{@link #UMFeedbackSummit com.dalvomex.coupon:string/UMFeedbackSummit}</li>
	 * <li>{@link #UMFeedbackTitle com.dalvomex.coupon:string/UMFeedbackTitle}</li>
	 * <li>{@link #UMFeedbackUmengTitle com.dalvomex.coupon:string/UMFeedbackUmengTitle}</li>
	 * <li>{@link #UMGprsCondition com.dalvomex.coupon:string/UMGprsCondition}</li>
	 * <li>{@link #UMNewReplyAlertTitle com.dalvomex.coupon:string/UMNewReplyAlertTitle}</li>
	 * <li>{@link #UMNewReplyFlick com.dalvomex.coupon:string/UMNewReplyFlick}</li>
	 * <li>{@link #UMNewReplyHint com.dalvomex.coupon:string/UMNewReplyHint}</li>
	 * <li>{@link #UMNewReplyTitle com.dalvomex.coupon:string/UMNewReplyTitle}</li>
	 * <li>{@link #UMNewVersion com.dalvomex.coupon:string/UMNewVersion}</li>
	 * <li>{@link #UMNotNow com.dalvomex.coupon:string/UMNotNow}</li>
	 * <li>{@link #UMResendFeedback com.dalvomex.coupon:string/UMResendFeedback}</li>
	 * <li>{@link #UMToast_IsUpdating com.dalvomex.coupon:string/UMToast_IsUpdating}</li>
	 * <li>{@link #UMUpdateNow com.dalvomex.coupon:string/UMUpdateNow}</li>
	 * <li>{@link #UMUpdateTitle com.dalvomex.coupon:string/UMUpdateTitle}</li>
	 * <li>{@link #UMUpdatingNow com.dalvomex.coupon:string/UMUpdatingNow}</li>
	 * <li>{@link #UMViewFeedback com.dalvomex.coupon:string/UMViewFeedback}</li>
	 * <li>{@link #UMViewThread com.dalvomex.coupon:string/UMViewThread}</li>
	 * <li>{@link #app_name com.dalvomex.coupon:string/app_name}</li>
	 * <li>{@link #version com.dalvomex.coupon:string/version}</li>
	 * </ul>
	 * </p>
	 */
	public static final class string {
		public static final int UMAppUpdate = 0x7f05001e;
		public static final int UMBreak_Network = 0x7f050019;
		public static final int UMContentTooLong = 0x7f050003;
		public static final int UMDeleteFeedback = 0x7f050013;
		public static final int UMDeleteMsg = 0x7f050015;
		public static final int UMDeleteThread = 0x7f050011;
		public static final int UMDialog_InstallAPK = 0x7f050022;
		public static final int UMEmptyFbNotAllowed = 0x7f050002;
		public static final int UMFbList_ListItem_State_Fail = 0x7f050006;
		public static final int UMFbList_ListItem_State_ReSend = 0x7f050004;
		public static final int UMFbList_ListItem_State_Sending = 0x7f050005;
		public static final int UMFb_Atom_State_Resend = 0x7f050008;
		public static final int UMFb_Atom_State_Sending = 0x7f050007;
		public static final int UMFeedbackContent = 0x7f05000d;
		public static final int UMFeedbackConversationTitle = 0x7f05000b;
		public static final int UMFeedbackListTitle = 0x7f05000a;
		public static final int UMFeedbackSummit = 0x7f05000e;
		public static final int UMFeedbackTitle = 0x7f05000c;
		public static final int UMFeedbackUmengTitle = 0x7f050009;
		public static final int UMGprsCondition = 0x7f05001c;
		public static final int UMNewReplyAlertTitle = 0x7f050010;
		public static final int UMNewReplyFlick = 0x7f050016;
		public static final int UMNewReplyHint = 0x7f050018;
		public static final int UMNewReplyTitle = 0x7f050017;
		public static final int UMNewVersion = 0x7f05001b;
		public static final int UMNotNow = 0x7f050020;
		public static final int UMResendFeedback = 0x7f050014;
		public static final int UMToast_IsUpdating = 0x7f050021;
		public static final int UMUpdateNow = 0x7f05001d;
		public static final int UMUpdateTitle = 0x7f05001a;
		public static final int UMUpdatingNow = 0x7f05001f;
		public static final int UMViewFeedback = 0x7f050012;
		public static final int UMViewThread = 0x7f05000f;
		public static final int app_name = 0x7f050000;
		public static final int version = 0x7f050001;
	}

	/**
	 * Style resources.
	 * <p>
	 * Includes the following explicit resources:
	 * <ul>
	 * <li>{@link #Coupon com.dalvomex.coupon:style/Coupon}</li>
	 * </ul>
	 * </p>
	 */
	public static final class style {
		public static final int Coupon = 0x7f060000;
	}

	/** Array resources. */
	public static final class array {
		public static final int UMageList = 0x7f070000;
		public static final int UMgenderList = 0x7f070001;
	}
}
