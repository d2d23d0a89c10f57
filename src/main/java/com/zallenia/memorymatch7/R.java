package com.zallenia.memorymatch7;

public final class R {
    public static final class anim {
        public static final int alpha_down=0x7f050000;
        public static final int alpha_toast=0x7f050001;
        public static final int bonus=0x7f050002;
        public static final int button=0x7f050003;
        public static final int flip_back_end=0x7f050004;
        public static final int flip_back_start=0x7f050005;
        public static final int flip_end=0x7f050006;
        public static final int flip_start=0x7f050007;
        public static final int move=0x7f050008;
        public static final int start=0x7f050009;
    }
    public static final class attr {
        /**  Used with the {@link com.google.android.gms.ads.AdView AdView} view. The
             intended size of the ad.
          */
        public static final int adSize=0x7f010000;

        /**  Used with the {@link com.google.android.gms.ads.AdView AdView} view. A
             comma-separated series of ad sizes.
          */
        public static final int adSizes=0x7f010001;

        /**  Used with the {@link com.google.android.gms.ads.AdView AdView} view. The
             ad unit ID
          */
        public static final int adUnitId=0x7f010002;

        public static final int circleCrop=0x7f010005;

        /**  Specifies the aspect ratio to use for this view.
          */
        public static final int imageAspectRatio=0x7f010004;

        /**  Specifies the behavior with which to adjust the view to maintain the
             desired image aspect ratio.
          */
        public static final int imageAspectRatioAdjust=0x7f010003;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int back_land=0x7f020001;
        public static final int button_disabled=0x7f020002;
        public static final int button_help_disabled=0x7f020003;
        public static final int button_help_normal=0x7f020004;
        public static final int button_help_pressed=0x7f020005;
        public static final int button_normal=0x7f020006;
        public static final int button_pressed=0x7f020007;
        public static final int card_0=0x7f020008;
        public static final int card_1=0x7f020009;
        public static final int card_10=0x7f02000a;
        public static final int card_11=0x7f02000b;
        public static final int card_12=0x7f02000c;
        public static final int card_13=0x7f02000d;
        public static final int card_14=0x7f02000e;
        public static final int card_15=0x7f02000f;
        public static final int card_16=0x7f020010;
        public static final int card_17=0x7f020011;
        public static final int card_18=0x7f020012;
        public static final int card_19=0x7f020013;
        public static final int card_2=0x7f020014;
        public static final int card_20=0x7f020015;
        public static final int card_21=0x7f020016;
        public static final int card_22=0x7f020017;
        public static final int card_23=0x7f020018;
        public static final int card_24=0x7f020019;
        public static final int card_25=0x7f02001a;
        public static final int card_26=0x7f02001b;
        public static final int card_27=0x7f02001c;
        public static final int card_28=0x7f02001d;
        public static final int card_29=0x7f02001e;
        public static final int card_3=0x7f02001f;
        public static final int card_30=0x7f020020;
        public static final int card_31=0x7f020021;
        public static final int card_4=0x7f020022;
        public static final int card_5=0x7f020023;
        public static final int card_6=0x7f020024;
        public static final int card_7=0x7f020025;
        public static final int card_8=0x7f020026;
        public static final int card_9=0x7f020027;
        public static final int close=0x7f020028;
        public static final int close_origin=0x7f020029;
        public static final int dialog=0x7f02002a;
        public static final int logo=0x7f02002b;
    }
    public static final class id {
        /**  Adjusts the view's height to match the image's aspect ratio. 
          */
        public static final int adjust_height=0x7f0b0000;

        /**  Adjusts the view's width to match the image's aspect ratio. 
          */
        public static final int adjust_width=0x7f0b0001;

        /**  No adjustment. Use the view's maximum size. May distort the image. 
          */
        public static final int none=0x7f0b0002;

        public static final int root=0x7f0b0003;

        public static final int help=0x7f0b0004;

        public static final int dialog=0x7f0b0005;

        public static final int game_title=0x7f0b0006;

        public static final int play=0x7f0b0007;

        public static final int settings=0x7f0b0008;

        public static final int authors=0x7f0b0009;

        public static final int ll_buttons=0x7f0b000a;

        public static final int continue_game=0x7f0b000b;

    }
    public static final class integer {
        /**  Define the Google Play services version this app was compiled with. 
          */
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int authors=0x7f040000;
        public static final int game=0x7f040001;
        public static final int game_dialog=0x7f040002;
        public static final int game_menu=0x7f040003;
        public static final int game_new=0x7f040004;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class raw {
        public static final int bonus_delete=0x7f070000;
        public static final int bonus_up=0x7f070001;
        public static final int bonus_white=0x7f070002;
        public static final int color_match=0x7f070003;
        public static final int help=0x7f070004;
        public static final int music=0x7f070005;
    }
    public static final class string {
        public static final int action_settings=0x7f080000;
        public static final int authors=0x7f080001;
        public static final int common_google_play_services_unknown_issue=0x7f080002;
        public static final int congratulations=0x7f080003;
        public static final int continue_game=0x7f080004;
        public static final int double_lucky=0x7f080005;
        public static final int game_over=0x7f080006;
        public static final int help=0x7f080007;
        public static final int keep_training=0x7f080008;
        public static final int lucky=0x7f080009;
        public static final int music=0x7f08000a;
        public static final int no_mistakes=0x7f08000b;
        public static final int number_of_mistakes=0x7f08000c;
        public static final int play=0x7f08000d;
        public static final int rules=0x7f08000e;
        public static final int sound_fx=0x7f08000f;
        public static final int try_again=0x7f080010;
        public static final int try_more_hard=0x7f080011;
        public static final int accept=0x7f080012;
        public static final int adUnitId_interstitial=0x7f080013;
        public static final int app_name=0x7f080014;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f080015;
        public static final int auth_google_play_services_client_google_display_name=0x7f080016;
        public static final int create_calendar_message=0x7f080017;
        public static final int create_calendar_title=0x7f080018;
        public static final int decline=0x7f080019;
        public static final int store_picture_message=0x7f08001a;
        public static final int store_picture_title=0x7f08001b;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f0a0000;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
         @see #AdsAttrs_adSize
         @see #AdsAttrs_adSizes
         @see #AdsAttrs_adUnitId
        */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**  Offset of {@link com.zallenia.memorymatch7.R.attr#adSize} in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adSize = 0;
        /**  Offset of {@link com.zallenia.memorymatch7.R.attr#adSizes} in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adSizes = 1;
        /**  Offset of {@link com.zallenia.memorymatch7.R.attr#adUnitId} in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a LoadingImageView.
         @see #LoadingImageView_circleCrop
         @see #LoadingImageView_imageAspectRatio
         @see #LoadingImageView_imageAspectRatioAdjust
        */
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**  Offset of {@link com.zallenia.memorymatch7.R.attr#circleCrop} in the {@link #LoadingImageView} array.
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**  Offset of {@link com.zallenia.memorymatch7.R.attr#imageAspectRatio} in the {@link #LoadingImageView} array.
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**  Offset of {@link com.zallenia.memorymatch7.R.attr#imageAspectRatioAdjust} in the {@link #LoadingImageView} array.
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    };
    public static final class xml {
        public static final int preferences=0x7f060000;
    }
}
