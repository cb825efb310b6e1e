package com.elnovex.footballgame;

public final class R {
    public static final class anim {
        public static final int custom_item_anim=0x7f040000;
        public static final int in_from_bottom=0x7f040001;
        public static final int in_to_right=0x7f040002;
        public static final int inuptodown=0x7f040003;
        public static final int inuptodown_right=0x7f040004;
        public static final int layout_animation=0x7f040005;
        public static final int out_to_bottom=0x7f040006;
        public static final int out_to_left=0x7f040007;
        public static final int outdowntoup=0x7f040008;
        public static final int outdowntoup_right=0x7f040009;
        public static final int rbm_in_from_left=0x7f04000a;
        public static final int rbm_out_to_left=0x7f04000b;
        public static final int slide_in_from_bottom=0x7f04000c;
        public static final int slide_in_from_top=0x7f04000d;
        public static final int slide_in_right=0x7f04000e;
        public static final int slide_left_in=0x7f04000f;
        public static final int slide_out_right=0x7f040010;
        public static final int slide_out_to_bottom=0x7f040011;
        public static final int slide_out_to_top=0x7f040012;
        public static final int slide_right_out=0x7f040013;
        public static final int umeng_socialize_fade_in=0x7f040014;
        public static final int umeng_socialize_fade_out=0x7f040015;
        public static final int umeng_socialize_shareboard_animation_in=0x7f040016;
        public static final int umeng_socialize_shareboard_animation_out=0x7f040017;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f040018;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f040019;
    }
    public static final class array {
        public static final int average=0x7f080005;
        public static final int cityname=0x7f080009;
        public static final int duiyuanfanwei=0x7f080003;
        public static final int grade=0x7f080006;
        public static final int history=0x7f080008;
        public static final int msg_child_name=0x7f080001;
        public static final int parent_name=0x7f080000;
        public static final int saizhi=0x7f080004;
        public static final int saizhi_child_name=0x7f080002;
        public static final int upimage=0x7f080007;
    }
    public static final class attr {
        public static final int border_color=0x7f010014;
        public static final int border_width=0x7f010013;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    }
    public static final class color {
        /** 亮白色
 */
        public static final int aliceblue=0x7f090043;
        public static final int alpha_1=0x7f090011;
        public static final int alpha_2=0x7f090012;
        /** 古董白
 */
        public static final int antiquewhite=0x7f090039;
        /** 浅绿色
 */
        public static final int aqua=0x7f090095;
        /** 碧绿色
 */
        public static final int aquamarine=0x7f090079;
        /** 天蓝色
 */
        public static final int azure=0x7f090041;
        /** 米黄色
 */
        public static final int beige=0x7f09003e;
        public static final int bg_color=0x7f090000;
        /** 桔黄色
 */
        public static final int bisque=0x7f090024;
        /** 纯黑色
 */
        public static final int black=0x7f0900a4;
        /** 半透明黑
 */
        public static final int black_alpha=0x7f0900a5;
        /** 杏仁白色
 */
        public static final int blanchedalmond=0x7f090022;
        /** 纯蓝
 */
        public static final int blue=0x7f0900a0;
        public static final int blue_01=0x7f090015;
        public static final int blue_bg=0x7f090005;
        /** 蓝紫色，紫罗兰
 */
        public static final int blueviolet=0x7f090072;
        /** 褐色
 */
        public static final int brown=0x7f090067;
        public static final int btn_textcolor_change=0x7f0900b6;
        /** 实木相
 */
        public static final int burlywood=0x7f09004b;
        /** 军校蓝
 */
        public static final int cadetblue=0x7f090084;
        /** 黄绿
 */
        public static final int chartreuse=0x7f09007a;
        /** 巧可力
 */
        public static final int chocolate=0x7f090056;
        public static final int color_forgetpwd=0x7f090003;
        /** 珊瑚橙
 */
        public static final int coral=0x7f09002e;
        public static final int cornflowerblue=0x7f090083;
        public static final int cornsilk=0x7f09001e;
        /** 深红，猩红
 */
        public static final int crimson=0x7f09004e;
        /** 青色
 */
        public static final int cyan=0x7f090096;
        public static final int darkblue=0x7f0900a2;
        /** 深青色
 */
        public static final int darkcyan=0x7f09009c;
        /** 深黄
 */
        public static final int darkgoldenrod=0x7f09005e;
        /** 深灰色
 */
        public static final int darkgray=0x7f090065;
        /** 深绿
 */
        public static final int darkgreen=0x7f09009f;
        /** 深灰色
 */
        public static final int darkgrey=0x7f090066;
        /** 深黄麻色
 */
        public static final int darkkhaki=0x7f09005b;
        /** 深洋红色
 */
        public static final int darkmagenta=0x7f090070;
        /** 墨绿色
 */
        public static final int darkolivegreen=0x7f090085;
        /** 深橘黄色
 */
        public static final int darkorange=0x7f09002d;
        /** 暗紫色
 */
        public static final int darkorchid=0x7f090069;
        /** 深红色
 */
        public static final int darkred=0x7f090071;
        /** 深肉色
 */
        public static final int darksalmon=0x7f090048;
        /** 深海洋绿色
 */
        public static final int darkseagreen=0x7f09006e;
        /** 深蓝灰
 */
        public static final int darkslateblue=0x7f090088;
        /** 深灰色
 */
        public static final int darkslategray=0x7f09008e;
        /** 深灰色
 */
        public static final int darkslategrey=0x7f09008f;
        /** 深蓝绿色
 */
        public static final int darkturquoise=0x7f09009a;
        /** 暗紫罗兰色
 */
        public static final int darkviolet=0x7f09006b;
        public static final int deepgray=0x7f090004;
        /** 深粉色
 */
        public static final int deeppink=0x7f090032;
        /** 深天蓝
 */
        public static final int deepskyblue=0x7f09009b;
        /** 暗灰色
 */
        public static final int dimgray=0x7f090081;
        /** 闪兰色
 */
        public static final int dodgerblue=0x7f090093;
        /** 耐火砖色
 */
        public static final int firebrick=0x7f09005f;
        /** 花白色
 */
        public static final int floralwhite=0x7f09001c;
        /** 森林绿
 */
        public static final int forestgreen=0x7f090091;
        /** 前景色
 */
        public static final int forground=0x7f090007;
        /** 紫红色
 */
        public static final int fuchsia=0x7f090033;
        /** 淡灰色
 */
        public static final int gainsboro=0x7f09004d;
        /** 白灰色
 */
        public static final int ghostwhite=0x7f09003b;
        /** 金色
 */
        public static final int gold=0x7f090028;
        /** 金菊黄
 */
        public static final int goldenrod=0x7f090050;
        /** 灰色
 */
        public static final int gray=0x7f090075;
        /** 绿色
 */
        public static final int green=0x7f09009e;
        /** 浅绿
 */
        public static final int green_01=0x7f090013;
        /** 绿黄色
 */
        public static final int greenyellow=0x7f090063;
        /** 灰色
 */
        public static final int grey=0x7f090009;
        /** 浅灰色
 */
        public static final int grey_01=0x7f090016;
        /** 深灰色
 */
        public static final int grey_02=0x7f09000a;
        /** 半透明灰
 */
        public static final int grey_alpha=0x7f0900a6;
        public static final int grey_alpha02=0x7f09000b;
        /** 蜜色
 */
        public static final int honeydew=0x7f090042;
        /** 热粉色
 */
        public static final int hotpink=0x7f09002f;
        /** 印第安红
 */
        public static final int indianred=0x7f090058;
        /** 印第安紫色
 */
        public static final int indigo=0x7f090086;
        /** 象牙
 */
        public static final int ivory=0x7f090018;
        /** 卡其色
 */
        public static final int khaki=0x7f090044;
        /** 熏淡紫色
 */
        public static final int lavender=0x7f090049;
        /** 不深不浅的紫色
 */
        public static final int lavenderblush=0x7f090020;
        /** 草绿
 */
        public static final int lawngreen=0x7f09007b;
        /** 绵白色
 */
        public static final int lemonchiffon=0x7f09001d;
        public static final int light_blue=0x7f09000c;
        public static final int light_brown=0x7f090002;
        /** 浅绿
 */
        public static final int light_green=0x7f09000e;
        /** 浅绿
 */
        public static final int light_green01=0x7f09000d;
        /** 淡青色
 */
        public static final int lightblue=0x7f090064;
        /** 淡珊瑚色
 */
        public static final int lightcoral=0x7f090045;
        /** 淡青色
 */
        public static final int lightcyan=0x7f09004a;
        /** 亮金黄色
 */
        public static final int lightgoldenrodyellow=0x7f090037;
        /** 灰色
 */
        public static final int lightgray=0x7f090053;
        /** 淡绿色
 */
        public static final int lightgreen=0x7f09006d;
        /** 灯光灰
 */
        public static final int lightgrey=0x7f090054;
        /** 亮粉色
 */
        public static final int lightpink=0x7f09002a;
        /** 淡肉色
 */
        public static final int lightsalmon=0x7f09002c;
        /** 亮海洋绿
 */
        public static final int lightseagreen=0x7f090092;
        /** 亮天蓝色
 */
        public static final int lightskyblue=0x7f090073;
        /** 亮蓝灰
 */
        public static final int lightslategray=0x7f09007d;
        /** 亮钢兰
 */
        public static final int lightsteelblue=0x7f090061;
        /** 浅黄色
 */
        public static final int lightyellow=0x7f090019;
        /** 酸橙色
 */
        public static final int lime=0x7f090098;
        /** 酸橙绿
 */
        public static final int limegreen=0x7f09008d;
        /** 亚麻布
 */
        public static final int linen=0x7f090038;
        /** 红紫
 */
        public static final int magenta=0x7f090034;
        /** 栗色
 */
        public static final int maroon=0x7f090078;
        /** 中艳蓝
 */
        public static final int mediumaquamarine=0x7f090082;
        /** 适中的蓝色
 */
        public static final int mediumblue=0x7f0900a1;
        /** 中粉紫
 */
        public static final int mediumorchid=0x7f09005d;
        /** 中紫色
 */
        public static final int mediumpurple=0x7f09006c;
        /** 中海洋绿
 */
        public static final int mediumseagreen=0x7f09008c;
        /** 中暗蓝色
 */
        public static final int mediumslateblue=0x7f09007c;
        /** 中春绿
 */
        public static final int mediumspringgreen=0x7f090099;
        /** 中绿宝石
 */
        public static final int mediumturquoise=0x7f090087;
        /** 适中的紫罗兰
 */
        public static final int mediumvioletred=0x7f090059;
        /** 中灰蓝色,午夜蓝色
 */
        public static final int midnightblue=0x7f090094;
        /** 薄荷色
 */
        public static final int mintcream=0x7f09003c;
        /** 浅玫瑰色,薄雾
 */
        public static final int mistyrose=0x7f090023;
        /** 鹿皮色,鹿皮黄
 */
        public static final int moccasin=0x7f090025;
        /** 已读消息的字体颜色
 */
        public static final int msg_read=0x7f090008;
        /** 浅金色
 */
        public static final int navajowhite=0x7f090026;
        /** 海军蓝
 */
        public static final int navy=0x7f0900a3;
        /** 老花色
 */
        public static final int oldlace=0x7f090036;
        /** 橄榄
 */
        public static final int olive=0x7f090076;
        /** 淡黄绿
 */
        public static final int olivedrab=0x7f09007f;
        /** 橙色
 */
        public static final int orange=0x7f09002b;
        /** 橙红色
 */
        public static final int orangered=0x7f090031;
        /** 淡紫红
 */
        public static final int orchid=0x7f090051;
        /** 淡草绿
 */
        public static final int palegoldenrod=0x7f090046;
        /** 苍绿
 */
        public static final int palegreen=0x7f09006a;
        /** 苍宝石色,伶黄蓝
 */
        public static final int paleturquoise=0x7f090062;
        /** 苍紫色
 */
        public static final int palevioletred=0x7f09004f;
        /** 番木色
 */
        public static final int papayawhip=0x7f090021;
        /** 粉色
 */
        public static final int peachpuff=0x7f090027;
        /** 秘鲁色,秘鲁黄
 */
        public static final int peru=0x7f090057;
        /** 粉红,砖土红
 */
        public static final int pink=0x7f090029;
        /** 洋李色
 */
        public static final int plum=0x7f09004c;
        /** 粉蓝色
 */
        public static final int powderblue=0x7f090060;
        /** 深粉紫
 */
        public static final int purple=0x7f090077;
        public static final int rbm_item_text_color=0x7f0900a8;
        public static final int rbm_menu_background=0x7f0900a7;
        /** 红色
 */
        public static final int red=0x7f090035;
        /** 浅红
 */
        public static final int red_01=0x7f090014;
        /** 玫瑰棕色
 */
        public static final int rosybrown=0x7f09005c;
        public static final int round_progress_bg=0x7f090006;
        /** 皇室蓝
 */
        public static final int royalblue=0x7f09008a;
        /** 马鞍棕色
 */
        public static final int saddlebrown=0x7f09006f;
        /** 鲑鱼色
 */
        public static final int salmon=0x7f09003a;
        /** 沙褐色
 */
        public static final int sandybrown=0x7f090040;
        /** 海洋绿
 */
        public static final int seagreen=0x7f090090;
        /** 海贝色
 */
        public static final int seashell=0x7f09001f;
        /** 赭色
 */
        public static final int sienna=0x7f090068;
        /** 银色
 */
        public static final int silver=0x7f09005a;
        /** 天蓝色
 */
        public static final int skyblue=0x7f090074;
        /** 岩灰色
 */
        public static final int slateblue=0x7f090080;
        /** 石板灰
 */
        public static final int slategray=0x7f09007e;
        /** 雪白色,纯白色
 */
        public static final int snow=0x7f09001b;
        /** 春绿色
 */
        public static final int springgreen=0x7f090097;
        /** 钢蓝
 */
        public static final int steelblue=0x7f090089;
        /** 黄褐色
 */
        public static final int tan=0x7f090055;
        /** 水鸭色
 */
        public static final int teal=0x7f09009d;
        /** 春紫色
 */
        public static final int thistle=0x7f090052;
        /** 番茄色
 */
        public static final int tomato=0x7f090030;
        /** 透明
 */
        public static final int transparent=0x7f09000f;
        /** 淡蓝绿色
 */
        public static final int turquoise=0x7f09008b;
        public static final int umeng_socialize_color_group=0x7f0900aa;
        public static final int umeng_socialize_comments_bg=0x7f0900a9;
        public static final int umeng_socialize_divider=0x7f0900ad;
        public static final int umeng_socialize_edit_bg=0x7f0900b4;
        public static final int umeng_socialize_grid_divider_line=0x7f0900b5;
        public static final int umeng_socialize_list_item_bgcolor=0x7f0900ac;
        public static final int umeng_socialize_list_item_textcolor=0x7f0900ab;
        public static final int umeng_socialize_text_friends_list=0x7f0900b0;
        public static final int umeng_socialize_text_share_content=0x7f0900b1;
        public static final int umeng_socialize_text_time=0x7f0900ae;
        public static final int umeng_socialize_text_title=0x7f0900af;
        public static final int umeng_socialize_text_ucenter=0x7f0900b3;
        public static final int umeng_socialize_ucenter_bg=0x7f0900b2;
        /** 紫罗兰
 */
        public static final int violet=0x7f090047;
        /** 浅黄色
 */
        public static final int wheat=0x7f09003f;
        /** 白色
 */
        public static final int white=0x7f090010;
        public static final int white_alpha=0x7f090017;
        /** 白烟
 */
        public static final int whitesmoke=0x7f09003d;
        /** 黄色
 */
        public static final int yellow=0x7f09001a;
        public static final int yellow_lock=0x7f090001;
    }
    public static final class dimen {
        /**  Default screen margins, per the Android Design guidelines. 
 */
        public static final int activity_horizontal_margin=0x7f060005;
        public static final int activity_normal_margin=0x7f060007;
        public static final int activity_vertical_margin=0x7f060006;
        public static final int alphabet_size=0x7f06001d;
        public static final int bg_size=0x7f060011;
        public static final int common_button_textsize=0x7f06000b;
        /** 常用label的文字大小
 */
        public static final int common_label_textsize=0x7f06000c;
        /** 常用间距
 */
        public static final int common_padding=0x7f060008;
        /** 常用文字大小
 */
        public static final int common_textsize=0x7f060009;
        /** 常用提示的文字大小
 */
        public static final int common_tip_textsize=0x7f06000d;
        /** 常用文字大小，一般用于标题
 */
        public static final int common_title_textsize=0x7f06000a;
        public static final int header_footer_left_right_padding=0x7f060003;
        public static final int header_footer_top_bottom_padding=0x7f060004;
        /** 比较高的控件的高度
 */
        public static final int height=0x7f06000e;
        public static final int indicator_corner_radius=0x7f060001;
        public static final int indicator_internal_padding=0x7f060002;
        public static final int indicator_right_padding=0x7f060000;
        public static final int pop_padding=0x7f060013;
        public static final int shadow_width=0x7f060014;
        public static final int slidingmenu_offset=0x7f060015;
        public static final int rbm_item_image_height=0x7f060019;
        public static final int rbm_item_image_width=0x7f06001a;
        public static final int rbm_item_padding_leftright=0x7f060018;
        public static final int rbm_item_padding_topbottom=0x7f060017;
        public static final int rbm_item_text_padding_left=0x7f06001c;
        public static final int rbm_item_text_size=0x7f06001b;
        public static final int rbm_menu_width=0x7f060016;
        public static final int small_textsize=0x7f06000f;
        public static final int ss_textsize=0x7f060010;
        /** 各界title所占高度
 */
        public static final int title_height=0x7f060012;
        public static final int umeng_socialize_pad_window_height=0x7f06001e;
        public static final int umeng_socialize_pad_window_width=0x7f06001f;
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int a3=0x7f020002;
        public static final int a4=0x7f020003;
        public static final int a5=0x7f020004;
        public static final int a6=0x7f020005;
        public static final int a7=0x7f020006;
        public static final int a8=0x7f020007;
        public static final int about=0x7f020008;
        public static final int about01=0x7f020009;
        public static final int about_qq=0x7f02000a;
        public static final int about_weibo=0x7f02000b;
        public static final int accept01=0x7f02000c;
        public static final int accept02=0x7f02000d;
        public static final int activity=0x7f02000e;
        public static final int add=0x7f02000f;
        public static final int add2=0x7f020010;
        public static final int add3=0x7f020011;
        public static final int add_photo=0x7f020012;
        public static final int advice=0x7f020013;
        public static final int animation01=0x7f020014;
        public static final int animation02=0x7f020015;
        public static final int animation03=0x7f020016;
        public static final int animation04=0x7f020017;
        public static final int animation05=0x7f020018;
        public static final int animation06=0x7f020019;
        public static final int animation1=0x7f02001a;
        public static final int animation_nodata=0x7f02001b;
        public static final int attention=0x7f02001c;
        public static final int attention01=0x7f02001d;
        public static final int attention02=0x7f02001e;
        public static final int ba_middle=0x7f02001f;
        /** 背景图
 */
        public static final int background=0x7f020020;
        public static final int besure01=0x7f020021;
        public static final int besure02=0x7f020022;
        public static final int bg=0x7f020023;
        public static final int bg_all=0x7f020024;
        public static final int bg_concers=0x7f020025;
        public static final int bg_concers_blue=0x7f020026;
        public static final int bg_concers_glpha=0x7f020027;
        public static final int bg_default=0x7f020028;
        public static final int bg_default_header=0x7f020029;
        public static final int bg_faqi02=0x7f02002a;
        public static final int bg_faqi03=0x7f02002b;
        public static final int bg_faqi_match=0x7f02002c;
        public static final int bg_header01=0x7f02002d;
        /** 侧边栏背景
 */
        public static final int bg_shouye_cebian01=0x7f02002e;
        public static final int bg_shouye_cebian02=0x7f02002f;
        public static final int bg_teamname=0x7f020030;
        public static final int big=0x7f020031;
        /** 大
 */
        public static final int bigger=0x7f020032;
        public static final int btn_accept_change=0x7f020033;
        public static final int btn_back_noraml=0x7f020034;
        public static final int btn_back_progress=0x7f020035;
        public static final int btn_besure_change=0x7f020036;
        public static final int btn_bg_city=0x7f020037;
        public static final int btn_cancel_change=0x7f020038;
        public static final int btn_cehua_change=0x7f020039;
        public static final int btn_choose_change=0x7f02003a;
        public static final int btn_down=0x7f02003b;
        public static final int btn_down01=0x7f02003c;
        public static final int btn_down02=0x7f02003d;
        public static final int btn_down03=0x7f02003e;
        public static final int btn_faqi_challenge_change=0x7f02003f;
        public static final int btn_faqi_change=0x7f020040;
        public static final int btn_faqi_match_01=0x7f020041;
        public static final int btn_faqi_match_change=0x7f020042;
        public static final int btn_first_change=0x7f020043;
        public static final int btn_info_delete=0x7f020044;
        public static final int btn_info_edit=0x7f020045;
        public static final int btn_infomation_change=0x7f020046;
        public static final int btn_login_change=0x7f020047;
        public static final int btn_refused_change=0x7f020048;
        public static final int btn_rgs_change=0x7f020049;
        public static final int btn_right=0x7f02004a;
        public static final int btn_second_change=0x7f02004b;
        public static final int btn_shouye_change=0x7f02004c;
        public static final int btn_third_change=0x7f02004d;
        public static final int btn_up_bg=0x7f02004e;
        public static final int btn_yingzhan_change=0x7f02004f;
        public static final int cancel01=0x7f020050;
        public static final int cancel02=0x7f020051;
        public static final int cehua=0x7f020052;
        public static final int cehua01=0x7f020053;
        public static final int cehua02=0x7f020054;
        public static final int challenge=0x7f020055;
        public static final int change=0x7f020056;
        public static final int change01=0x7f020057;
        public static final int change02=0x7f020058;
        public static final int checked=0x7f020059;
        public static final int choose=0x7f02005a;
        public static final int choose01=0x7f02005b;
        public static final int choose02=0x7f02005c;
        public static final int comment=0x7f02005d;
        public static final int concers=0x7f02005e;
        public static final int custom_progress_dialog_animation=0x7f02005f;
        /** 比赛时间图标
 */
        public static final int date=0x7f020060;
        public static final int datekuang=0x7f020061;
        public static final int dateline=0x7f020062;
        /** 默认banner图片
 */
        public static final int default_banner=0x7f020063;
        public static final int default_bg=0x7f020064;
        public static final int default_ptr_flip=0x7f020065;
        public static final int default_ptr_rotate=0x7f020066;
        /** 删除
 */
        public static final int delete=0x7f020067;
        public static final int deleteitem=0x7f020068;
        public static final int deletenormal=0x7f020069;
        public static final int deletepress=0x7f02006a;
        /** 分隔线
 */
        public static final int divider=0x7f02006b;
        /** 下箭头
 */
        public static final int down=0x7f02006c;
        public static final int drawable_expand_close=0x7f02006d;
        public static final int drawable_expand_open=0x7f02006e;
        public static final int editnormal=0x7f02006f;
        public static final int editpress=0x7f020070;
        public static final int exit=0x7f020071;
        public static final int expander_floder=0x7f020072;
        public static final int fadajing=0x7f020073;
        public static final int faqi01=0x7f020074;
        public static final int faqi02=0x7f020075;
        public static final int faqi_challenge01=0x7f020076;
        public static final int faqi_challenge02=0x7f020077;
        public static final int faqi_match01=0x7f020078;
        public static final int faqi_match02=0x7f020079;
        public static final int fenxiang=0x7f02007a;
        public static final int fire=0x7f02007b;
        public static final int first=0x7f02007c;
        public static final int firstline=0x7f02007d;
        public static final int format=0x7f02007e;
        public static final int gengyishi_line=0x7f02007f;
        public static final int getmedal=0x7f020080;
        public static final int grade=0x7f020081;
        public static final int huizhang=0x7f020082;
        public static final int ic_launcher=0x7f020083;
        public static final int icon01=0x7f020084;
        public static final int icon02=0x7f020085;
        public static final int icon1=0x7f020086;
        public static final int icon120=0x7f020087;
        public static final int icon2=0x7f020088;
        public static final int icon3=0x7f020089;
        public static final int icon4=0x7f02008a;
        public static final int icon5=0x7f02008b;
        public static final int icon80=0x7f02008c;
        public static final int icon_choice=0x7f02008d;
        public static final int indicator_arrow=0x7f02008e;
        public static final int indicator_bg_bottom=0x7f02008f;
        public static final int indicator_bg_top=0x7f020090;
        public static final int infomation01=0x7f020091;
        public static final int infomation02=0x7f020092;
        public static final int jianbianline=0x7f020093;
        public static final int label=0x7f020094;
        /** 左箭头
 */
        public static final int left=0x7f020095;
        public static final int line=0x7f020096;
        /** 横线
 */
        public static final int lineh=0x7f020097;
        public static final int linelv=0x7f020098;
        public static final int linezi=0x7f020099;
        public static final int loading=0x7f02009a;
        public static final int loading01=0x7f02009b;
        public static final int loading02=0x7f02009c;
        public static final int loading03=0x7f02009d;
        public static final int loading04=0x7f02009e;
        public static final int loading05=0x7f02009f;
        public static final int loading_bg=0x7f0200a0;
        public static final int location=0x7f0200a1;
        public static final int login01=0x7f0200a2;
        public static final int login02=0x7f0200a3;
        public static final int logo_captaion=0x7f0200a4;
        /** 长线
 */
        public static final int longline=0x7f0200a5;
        public static final int matchhall=0x7f0200a6;
        public static final int matchhall_pop=0x7f0200a7;
        /** 勋章背景
 */
        public static final int medal_bg=0x7f0200a8;
        /** 我的
 */
        public static final int mine=0x7f0200a9;
        /** 更多
 */
        public static final int more=0x7f0200aa;
        public static final int myteam=0x7f0200ab;
        public static final int narrow_left=0x7f0200ac;
        public static final int narrow_right=0x7f0200ad;
        public static final int new_medal=0x7f0200ae;
        public static final int nobattle=0x7f0200af;
        public static final int nochecked=0x7f0200b0;
        public static final int noread=0x7f0200b1;
        public static final int person=0x7f0200b2;
        public static final int placeholder=0x7f0200b3;
        public static final int pop_cancel=0x7f0200b4;
        public static final int pop_checked=0x7f0200b5;
        public static final int pop_down=0x7f0200b6;
        public static final int pop_finish=0x7f0200b7;
        public static final int rank=0x7f0200b8;
        /** 排名的背景
 */
        public static final int rank_bg=0x7f0200b9;
        public static final int rank_cebianlan=0x7f0200ba;
        public static final int rank_huizhang01=0x7f0200bb;
        public static final int rank_huizhang02=0x7f0200bc;
        public static final int rank_huizhang03=0x7f0200bd;
        public static final int rank_huizhang_more=0x7f0200be;
        public static final int rank_taijie=0x7f0200bf;
        public static final int refused01=0x7f0200c0;
        public static final int refused02=0x7f0200c1;
        public static final int rgs01=0x7f0200c2;
        public static final int rgs02=0x7f0200c3;
        public static final int rgs_codes=0x7f0200c4;
        public static final int rgs_sendcode=0x7f0200c5;
        public static final int right=0x7f0200c6;
        public static final int rule=0x7f0200c7;
        public static final int sec_back_btn=0x7f0200c8;
        public static final int sec_title_bg=0x7f0200c9;
        public static final int second=0x7f0200ca;
        public static final int secondline=0x7f0200cb;
        public static final int sel_back_btn=0x7f0200cc;
        public static final int select=0x7f0200cd;
        public static final int select_bg=0x7f0200ce;
        public static final int selectline=0x7f0200cf;
        public static final int shaixuan01=0x7f0200d0;
        public static final int shaixuan03=0x7f0200d1;
        public static final int share=0x7f0200d2;
        public static final int shortline=0x7f0200d3;
        public static final int shuaixuan=0x7f0200d4;
        public static final int shuaixuan02=0x7f0200d5;
        public static final int shuline=0x7f0200d6;
        public static final int shuxian=0x7f0200d7;
        public static final int team=0x7f0200d8;
        public static final int teamname_small_icon=0x7f0200d9;
        public static final int third=0x7f0200da;
        public static final int thirdline=0x7f0200db;
        public static final int tiaozhan=0x7f0200dc;
        public static final int umeng_socialize_qq_off=0x7f0200dd;
        public static final int umeng_socialize_qq_on=0x7f0200de;
        public static final int umeng_socialize_qzone_off=0x7f0200df;
        public static final int umeng_socialize_qzone_on=0x7f0200e0;
        public static final int umeng_socialize_search_icon=0x7f0200e1;
        public static final int umeng_socialize_sina_off=0x7f0200e2;
        public static final int umeng_socialize_sina_on=0x7f0200e3;
        public static final int umeng_socialize_sms_off=0x7f0200e4;
        public static final int umeng_socialize_sms_on=0x7f0200e5;
        public static final int umeng_socialize_wechat=0x7f0200e6;
        public static final int umeng_socialize_wechat_gray=0x7f0200e7;
        public static final int umeng_socialize_wxcircle=0x7f0200e8;
        public static final int umeng_socialize_wxcircle_gray=0x7f0200e9;
        public static final int underline_change=0x7f0200ea;
        public static final int unpressed=0x7f0200eb;
        public static final int up=0x7f0200ec;
        public static final int upgrade=0x7f0200ed;
        public static final int xialajiantou=0x7f0200ee;
        public static final int xieyi=0x7f0200ef;
        public static final int yingzhan01=0x7f0200f0;
        public static final int yingzhan02=0x7f0200f1;
        public static final int yingzhanline=0x7f0200f2;
        public static final int zan=0x7f0200f3;
        public static final int zan02=0x7f0200f4;
    }
    public static final class id {
        public static final int action_settings=0x7f0501a9;
        public static final int animation=0x7f050106;
        public static final int attteam_animation_nodata=0x7f050101;
        public static final int base=0x7f0500b0;
        public static final int base_content=0x7f0500b1;
        /** 登录首页
 */
        public static final int bg_login=0x7f050058;
        /** 注册页面
 */
        public static final int bg_register=0x7f05007d;
        /** 忘记密码页面
 */
        public static final int bg_reset=0x7f050088;
        public static final int bgview=0x7f05004c;
        public static final int both=0x7f050003;
        public static final int btn_besure=0x7f050051;
        public static final int btn_besure_reset=0x7f05008b;
        public static final int btn_cancel_change=0x7f050113;
        public static final int btn_choose=0x7f0500b3;
        public static final int btn_faqi_match=0x7f05004b;
        public static final int btn_finish_change=0x7f050112;
        public static final int btn_get_code=0x7f050050;
        public static final int btn_his_pop_change=0x7f05011e;
        public static final int btn_history_add=0x7f0500a6;
        public static final int btn_info_accept=0x7f050020;
        public static final int btn_info_cancel=0x7f05001f;
        public static final int btn_info_edit=0x7f05001e;
        public static final int btn_info_left=0x7f05008d;
        public static final int btn_info_refused=0x7f050021;
        public static final int btn_info_right=0x7f05008e;
        public static final int btn_info_yingzhan=0x7f050090;
        public static final int btn_login=0x7f05005d;
        public static final int btn_match_pop_date=0x7f050132;
        public static final int btn_push_share_circle=0x7f050075;
        public static final int btn_push_share_qq=0x7f050076;
        public static final int btn_push_share_sina=0x7f050077;
        public static final int btn_push_share_weixin=0x7f050074;
        public static final int btn_rank_choose_grade=0x7f050182;
        public static final int btn_rank_query=0x7f050158;
        public static final int btn_rgs=0x7f050086;
        public static final int btn_rgs_login=0x7f050087;
        public static final int btn_team_down=0x7f0500d1;
        public static final int btn_team_left=0x7f0500de;
        public static final int btn_team_right=0x7f0500df;
        public static final int btn_teamname_attention=0x7f0501b4;
        public static final int btn_teamname_rank=0x7f0501b5;
        public static final int datepicker=0x7f0500b7;
        public static final int delete=0x7f05010d;
        public static final int dialog_view=0x7f0501a5;
        public static final int disabled=0x7f050000;
        public static final int divider_line=0x7f0500f9;
        public static final int et_advice=0x7f050017;
        public static final int et_edit_team_chengli=0x7f05002d;
        public static final int et_faiqi_beizhu=0x7f050047;
        public static final int et_faiqi_match_time=0x7f050042;
        public static final int et_faqi_match_place=0x7f050045;
        public static final int et_fpwd_phoneNum=0x7f05004e;
        public static final int et_fpwd_yanzhengma=0x7f05004f;
        public static final int et_his_pop_address=0x7f050118;
        public static final int et_his_pop_nameke=0x7f05011d;
        public static final int et_his_pop_namezhu=0x7f05011a;
        public static final int et_his_pop_scoreke=0x7f05011c;
        public static final int et_his_pop_scorezhu=0x7f05011b;
        public static final int et_his_pop_time=0x7f050116;
        public static final int et_login_phoneNum=0x7f05005a;
        public static final int et_login_pwd=0x7f05005c;
        public static final int et_page_content=0x7f050037;
        public static final int et_rank_query=0x7f050157;
        public static final int et_register_nichen=0x7f050082;
        public static final int et_register_password=0x7f050081;
        public static final int et_register_phoneNum=0x7f05007e;
        public static final int et_register_yanzhengma=0x7f05007f;
        /** 再次输入密码
 */
        public static final int et_repeat_password=0x7f05008a;
        /** 重置密码
 */
        public static final int et_reset_password=0x7f050089;
        public static final int expand_parent_name=0x7f050110;
        public static final int fl_inner=0x7f050151;
        public static final int flip=0x7f050008;
        public static final int formart_head_radiogroup=0x7f050146;
        public static final int format_radiobutton_01=0x7f050147;
        public static final int format_radiobutton_02=0x7f050148;
        public static final int format_radiobutton_03=0x7f050149;
        public static final int format_radiobutton_04=0x7f05014a;
        public static final int grade_head_radiogroup=0x7f05014b;
        public static final int grade_radiobutton_01=0x7f05014c;
        public static final int grade_radiobutton_02=0x7f05014d;
        public static final int grade_radiobutton_03=0x7f05014e;
        public static final int grade_radiobutton_04=0x7f05014f;
        public static final int gridview=0x7f050009;
        public static final int gridview_all_huizhang=0x7f05001a;
        public static final int gridview_attteam=0x7f0500ff;
        public static final int gridview_choose=0x7f05006e;
        public static final int gridview_labels_already=0x7f0501b9;
        public static final int gridview_labels_ready=0x7f0501b8;
        public static final int gridview_mymedal=0x7f05006f;
        public static final int gridview_photo=0x7f0500a2;
        public static final int headIV=0x7f050039;
        public static final int head_layout=0x7f05000c;
        public static final int head_layout_icon=0x7f050065;
        public static final int header_activity=0x7f05006a;
        public static final int header_matchhall=0x7f050068;
        public static final int header_medal=0x7f050069;
        public static final int header_myteam=0x7f050067;
        public static final int header_pager_ads=0x7f050061;
        public static final int header_rank=0x7f050066;
        public static final int header_viewpager=0x7f050062;
        public static final int his_animation_nodata=0x7f0500a8;
        public static final int image=0x7f050125;
        public static final int img=0x7f0501a6;
        public static final int information_listview=0x7f050055;
        public static final int innerscrollview=0x7f05009b;
        public static final int iv_attention_header=0x7f0500ac;
        public static final int iv_battle_rank=0x7f05015a;
        public static final int iv_battle_tiaozhan=0x7f05015f;
        public static final int iv_choose_header=0x7f0500b2;
        public static final int iv_common_header=0x7f0500ec;
        public static final int iv_common_huizhang=0x7f0500bd;
        public static final int iv_default_header=0x7f0500ba;
        public static final int iv_detail_good=0x7f050026;
        public static final int iv_detail_share=0x7f050025;
        public static final int iv_faqi_header=0x7f0500bb;
        public static final int iv_faqi_match_header=0x7f05003a;
        public static final int iv_gridview_attteam_header=0x7f050107;
        public static final int iv_gridview_home_header=0x7f050109;
        public static final int iv_gridview_huizhang_header=0x7f05010c;
        public static final int iv_gridview_photo_header=0x7f05010f;
        public static final int iv_huizhang_detal_header=0x7f050052;
        public static final int iv_huizhang_rank=0x7f050164;
        public static final int iv_huizhang_tiaozhan=0x7f05016b;
        public static final int iv_huoyue_rank=0x7f050170;
        public static final int iv_huoyue_tiaozhan=0x7f050175;
        public static final int iv_info_header=0x7f0500bf;
        public static final int iv_message_line=0x7f050142;
        public static final int iv_message_noread=0x7f05013f;
        public static final int iv_nav_indicator=0x7f05007b;
        public static final int iv_pop_cancel=0x7f05012d;
        public static final int iv_pop_finish=0x7f05012e;
        /** 分享勋章的
 */
        public static final int iv_push_share_medal=0x7f050071;
        public static final int iv_rank_battle_attention=0x7f050162;
        public static final int iv_rank_battle_header=0x7f05015b;
        public static final int iv_rank_huizhang_attention=0x7f05016e;
        public static final int iv_rank_huizhang_header=0x7f050165;
        public static final int iv_rank_huoyue_attention=0x7f050179;
        public static final int iv_rank_huoyue_header=0x7f050171;
        public static final int iv_shouye_header=0x7f050184;
        public static final int iv_team_fight=0x7f0500e8;
        public static final int iv_team_fight01=0x7f0500eb;
        public static final int iv_team_guest=0x7f0500e4;
        public static final int iv_team_header=0x7f0500cb;
        public static final int iv_team_host=0x7f0500e2;
        public static final int iv_team_rank=0x7f050099;
        public static final int iv_teamdetail_header=0x7f05018f;
        /** 约战
 */
        public static final int iv_teamdetail_tiaozhan=0x7f050195;
        public static final int iv_up_1=0x7f0500f0;
        public static final int iv_up_2=0x7f0500f1;
        public static final int iv_up_3=0x7f0500f2;
        public static final int iv_up_4=0x7f0500f3;
        public static final int iv_up_5=0x7f0500f4;
        public static final int iv_up_6=0x7f0500f5;
        public static final int iv_up_7=0x7f0500f6;
        public static final int iv_up_8=0x7f0500f7;
        public static final int iv_zixun_listview=0x7f0501a8;
        public static final int layout_all_huizhnag=0x7f050019;
        public static final int layout_attention=0x7f0500ab;
        public static final int layout_attteam_nodata=0x7f050100;
        public static final int layout_battle_right=0x7f050160;
        public static final int layout_bg_default_header=0x7f0500b9;
        public static final int layout_city=0x7f05017a;
        public static final int layout_common_huizhang=0x7f0500ef;
        public static final int layout_create_match=0x7f05004a;
        public static final int layout_detail=0x7f050024;
        public static final int layout_edit_address=0x7f050044;
        public static final int layout_edit_team_area=0x7f050034;
        public static final int layout_edit_team_average=0x7f050031;
        public static final int layout_faqi_match_time=0x7f050040;
        public static final int layout_grade=0x7f050180;
        public static final int layout_grade_limited=0x7f050048;
        public static final int layout_gridview_medal=0x7f05010b;
        public static final int layout_his_nodata=0x7f0500a7;
        public static final int layout_his_pop_time=0x7f050114;
        public static final int layout_huizhang_right=0x7f05016c;
        public static final int layout_huoyue_right=0x7f050176;
        public static final int layout_info_list=0x7f05008c;
        public static final int layout_main=0x7f050063;
        public static final int layout_matchhall_pop=0x7f05012c;
        public static final int layout_matchinfo=0x7f05011f;
        public static final int layout_medal_nodata=0x7f05001b;
        public static final int layout_medal_share=0x7f050070;
        public static final int layout_pop_date=0x7f050130;
        public static final int layout_pop_date_all=0x7f05012f;
        public static final int layout_push_share_content=0x7f050073;
        public static final int layout_query=0x7f05017d;
        public static final int layout_rank_battle=0x7f05015c;
        public static final int layout_rank_fast_query=0x7f050156;
        public static final int layout_rank_huizhang=0x7f050166;
        public static final int layout_rank_huizhang_num=0x7f050169;
        public static final int layout_rank_huoyue=0x7f050172;
        public static final int layout_rank_nodata=0x7f050103;
        public static final int layout_rgs_fanwei=0x7f050084;
        public static final int layout_shouye_about=0x7f050188;
        public static final int layout_shouye_advice=0x7f050189;
        public static final int layout_shouye_clear=0x7f050186;
        public static final int layout_shouye_exit=0x7f05018c;
        public static final int layout_shouye_rule=0x7f05018b;
        public static final int layout_shouye_share=0x7f050187;
        public static final int layout_shouye_xieyi=0x7f05018a;
        public static final int layout_team_bg=0x7f050093;
        public static final int layout_team_bottom=0x7f050095;
        public static final int layout_team_center=0x7f0500e0;
        public static final int layout_team_fight=0x7f0500e7;
        public static final int layout_team_fight01=0x7f0500ea;
        public static final int layout_team_guanzhu=0x7f0500c9;
        public static final int layout_team_his_bg=0x7f0500cf;
        public static final int layout_team_his_hide=0x7f0500d3;
        public static final int layout_team_history=0x7f0500d0;
        public static final int layout_team_huizhang=0x7f0500d8;
        public static final int layout_team_match=0x7f0500dd;
        public static final int layout_team_rank=0x7f050096;
        public static final int layout_teamdetail_challenge=0x7f050194;
        public static final int layout_teamdetail_ke=0x7f05018e;
        public static final int layout_teamname_addview=0x7f0501b7;
        public static final int layout_teamname_bottom=0x7f0501b6;
        public static final int linearlayout=0x7f05003f;
        public static final int linearlayout_main=0x7f050060;
        public static final int listview=0x7f0500be;
        public static final int listview_team_addmatch=0x7f0500d7;
        public static final int listview_team_getMedal=0x7f0500d9;
        public static final int listview_team_guanzhu=0x7f0500ca;
        public static final int loading=0x7f050126;
        public static final int loadingIV=0x7f050057;
        public static final int login_layout_phoneNum=0x7f05004d;
        public static final int login_layout_pwd=0x7f05005b;
        public static final int logo_header_team=0x7f050059;
        public static final int mHsv=0x7f050078;
        public static final int manualOnly=0x7f050004;
        public static final int match_pager=0x7f05006c;
        public static final int match_radiogroup=0x7f05006b;
        public static final int matchhall_head_radiogroup=0x7f050128;
        public static final int matchhall_radiobutton_01=0x7f050129;
        public static final int matchhall_radiobutton_02=0x7f05012a;
        public static final int matchhall_radiobutton_03=0x7f05012b;
        public static final int medal_animation_nodata=0x7f05001c;
        public static final int medal_head_radiogroup=0x7f0501a0;
        public static final int medal_pager=0x7f050022;
        public static final int medal_radiobutton_01=0x7f0501a1;
        public static final int medal_radiobutton_02=0x7f0501a2;
        public static final int medal_radiobutton_03=0x7f0501a3;
        public static final int medal_radiobutton_04=0x7f0501a4;
        public static final int pullDownFromTop=0x7f050005;
        public static final int pullFromEnd=0x7f050002;
        public static final int pullFromStart=0x7f050001;
        public static final int pullUpFromBottom=0x7f050006;
        public static final int pull_to_refresh_image=0x7f050152;
        public static final int pull_to_refresh_progress=0x7f050153;
        public static final int pull_to_refresh_sub_text=0x7f050155;
        public static final int pull_to_refresh_text=0x7f050154;
        public static final int qq=0x7f0500fc;
        public static final int qzone=0x7f0500fd;
        public static final int rank_animation_nodata=0x7f050104;
        public static final int rank_fast_query=0x7f05017e;
        public static final int rank_head_radiogroup=0x7f050199;
        public static final int rank_listview_grade=0x7f050183;
        public static final int rank_pager=0x7f05007c;
        public static final int rank_radiobutton_01=0x7f05019a;
        public static final int rank_radiobutton_02=0x7f05019b;
        public static final int rank_radiobutton_03=0x7f05019c;
        public static final int rank_radiobutton_04=0x7f05019d;
        public static final int rank_radiobutton_05=0x7f05019e;
        public static final int rank_radiobutton_06=0x7f05019f;
        public static final int rank_scrollview=0x7f050198;
        public static final int relative_huizhang=0x7f05010a;
        public static final int relative_rank_battle=0x7f050159;
        public static final int relative_rank_huizhang=0x7f050163;
        public static final int relative_rank_huoyue=0x7f05016f;
        public static final int rg_nav_content=0x7f05007a;
        public static final int rl_nav=0x7f050079;
        public static final int rotate=0x7f050007;
        public static final int scrollview=0x7f05000b;
        public static final int select_viewpager=0x7f05008f;
        public static final int share_text=0x7f0500f8;
        public static final int sina=0x7f0500fe;
        public static final int spinner_faqi_match_grade=0x7f050049;
        public static final int spinner_faqi_match_place=0x7f050043;
        public static final int spinner_faqi_match_saizhi02=0x7f050046;
        public static final int spinner_register_fanwei=0x7f050085;
        public static final int spinner_rgs_location=0x7f050083;
        public static final int team_his_listview=0x7f0500a5;
        public static final int team_scrollview=0x7f050094;
        public static final int team_view=0x7f050097;
        public static final int textview=0x7f050150;
        public static final int timepicker=0x7f0500b8;
        public static final int tipTextView=0x7f0501a7;
        public static final int tv_addmatch=0x7f050111;
        public static final int tv_all_get=0x7f050144;
        public static final int tv_all_huizhang=0x7f050143;
        public static final int tv_all_noget=0x7f050145;
        public static final int tv_area=0x7f050035;
        public static final int tv_attention_grade=0x7f0500ae;
        public static final int tv_attention_result=0x7f0500af;
        public static final int tv_attention_teamname=0x7f0500ad;
        public static final int tv_attteam_nodata=0x7f050102;
        public static final int tv_average=0x7f050032;
        public static final int tv_captaion=0x7f05002f;
        public static final int tv_chengli=0x7f05002c;
        public static final int tv_choose_battle=0x7f0500b6;
        public static final int tv_choose_grade=0x7f0500b5;
        public static final int tv_choose_teamname=0x7f0500b4;
        public static final int tv_common_battle=0x7f0500ee;
        public static final int tv_common_name=0x7f0500ed;
        public static final int tv_detail_likes=0x7f050027;
        public static final int tv_edit_team_area=0x7f050036;
        public static final int tv_edit_team_average=0x7f050033;
        public static final int tv_edit_team_captaion=0x7f05002e;
        public static final int tv_edit_team_city=0x7f050030;
        public static final int tv_edit_team_nickname=0x7f050028;
        public static final int tv_edit_team_qianming=0x7f05002b;
        public static final int tv_edit_teamname=0x7f05002a;
        public static final int tv_editpage=0x7f050038;
        public static final int tv_faqi_battle=0x7f05003e;
        public static final int tv_faqi_change=0x7f0501aa;
        public static final int tv_faqi_grade=0x7f05003d;
        public static final int tv_faqi_header=0x7f0500bc;
        public static final int tv_faqi_match=0x7f050041;
        public static final int tv_faqi_name=0x7f05003b;
        public static final int tv_faqi_result=0x7f05003c;
        public static final int tv_gengyishi_change=0x7f0500a4;
        public static final int tv_get_yanzhengma=0x7f050080;
        public static final int tv_gridview_attteam_name=0x7f050108;
        public static final int tv_gridview_huizhang_name=0x7f05010e;
        public static final int tv_head_left_back=0x7f05000d;
        public static final int tv_head_left_cancel=0x7f05000e;
        public static final int tv_head_left_more=0x7f050010;
        public static final int tv_head_left_shuaixuan=0x7f05000f;
        public static final int tv_head_right=0x7f050012;
        public static final int tv_head_right_cehua=0x7f050014;
        public static final int tv_head_right_finish=0x7f050016;
        public static final int tv_head_right_mine=0x7f050013;
        public static final int tv_head_right_share=0x7f050015;
        public static final int tv_head_title=0x7f050011;
        public static final int tv_his_location=0x7f05013b;
        public static final int tv_his_nodata=0x7f0500a9;
        public static final int tv_his_oppsitename=0x7f05013e;
        public static final int tv_his_pop_address=0x7f050117;
        public static final int tv_his_pop_info=0x7f050119;
        public static final int tv_his_pop_time=0x7f050115;
        public static final int tv_his_result=0x7f05013d;
        public static final int tv_his_selfname=0x7f05013c;
        public static final int tv_his_time=0x7f05013a;
        public static final int tv_homehis_location=0x7f050121;
        public static final int tv_homehis_oppsitename=0x7f050124;
        public static final int tv_homehis_result=0x7f050123;
        public static final int tv_homehis_selfname=0x7f050122;
        public static final int tv_homehis_time=0x7f050120;
        public static final int tv_huizhang_detal_describle=0x7f050054;
        public static final int tv_huizhang_detal_name=0x7f050053;
        public static final int tv_huoyue=0x7f050177;
        public static final int tv_info_address=0x7f0500c6;
        public static final int tv_info_battle=0x7f0500c2;
        public static final int tv_info_format=0x7f0500c5;
        public static final int tv_info_grade=0x7f0500c1;
        public static final int tv_info_limit=0x7f0500c7;
        public static final int tv_info_remark=0x7f0500c8;
        public static final int tv_info_teamname=0x7f0500c0;
        public static final int tv_info_time=0x7f0500c4;
        public static final int tv_information_change=0x7f0501ab;
        public static final int tv_information_match=0x7f0501ac;
        public static final int tv_label_item=0x7f050127;
        public static final int tv_login_password=0x7f05005f;
        public static final int tv_login_userRgs=0x7f05005e;
        public static final int tv_match_pop_date=0x7f050131;
        public static final int tv_matchinfo_beizhu=0x7f050139;
        public static final int tv_matchinfo_location=0x7f050134;
        public static final int tv_matchinfo_oppsitename=0x7f050137;
        public static final int tv_matchinfo_result=0x7f050136;
        public static final int tv_matchinfo_saizhi=0x7f050138;
        public static final int tv_matchinfo_selfname=0x7f050135;
        public static final int tv_matchinfo_time=0x7f050133;
        public static final int tv_medal_nodata=0x7f05001d;
        public static final int tv_message_content=0x7f050140;
        public static final int tv_message_time=0x7f050141;
        public static final int tv_mymedal=0x7f05006d;
        public static final int tv_nickname=0x7f050029;
        public static final int tv_playground_change=0x7f0500a3;
        public static final int tv_push_share_content=0x7f050072;
        public static final int tv_rank_battle_grade=0x7f050161;
        public static final int tv_rank_battle_result=0x7f05015e;
        public static final int tv_rank_battle_teamname=0x7f05015d;
        public static final int tv_rank_choose_city=0x7f05017b;
        public static final int tv_rank_choose_grade=0x7f050181;
        public static final int tv_rank_huizhang_get=0x7f050168;
        public static final int tv_rank_huizhang_grade=0x7f05016d;
        public static final int tv_rank_huizhang_more=0x7f05016a;
        public static final int tv_rank_huizhang_teamname=0x7f050167;
        public static final int tv_rank_huoyue_grade=0x7f050178;
        public static final int tv_rank_huoyue_result=0x7f050174;
        public static final int tv_rank_huoyue_teamname=0x7f050173;
        public static final int tv_rank_nodata=0x7f050105;
        public static final int tv_shouye_login=0x7f050185;
        public static final int tv_shouye_title=0x7f050064;
        public static final int tv_showimage_num=0x7f050092;
        public static final int tv_team_agegroup=0x7f0500ce;
        public static final int tv_team_area=0x7f0500dc;
        public static final int tv_team_average=0x7f0500db;
        public static final int tv_team_battle=0x7f05009c;
        public static final int tv_team_beichallenge=0x7f0500a1;
        public static final int tv_team_challenge=0x7f0500a0;
        public static final int tv_team_city=0x7f050098;
        public static final int tv_team_createtime=0x7f0500da;
        public static final int tv_team_fight=0x7f0500e9;
        public static final int tv_team_grade=0x7f0500cd;
        public static final int tv_team_guest=0x7f0500e5;
        public static final int tv_team_his_goal=0x7f0500d5;
        public static final int tv_team_his_losegoal=0x7f0500d6;
        public static final int tv_team_his_result=0x7f0500d2;
        public static final int tv_team_his_score=0x7f0500d4;
        public static final int tv_team_host=0x7f0500e3;
        public static final int tv_team_huizhang=0x7f05009e;
        public static final int tv_team_huoyuedu=0x7f05009d;
        public static final int tv_team_matchnum=0x7f05009f;
        public static final int tv_team_name=0x7f0500cc;
        public static final int tv_team_rank=0x7f05009a;
        public static final int tv_team_time=0x7f0500e1;
        public static final int tv_team_vs=0x7f0500e6;
        public static final int tv_teamdetail_chakan=0x7f050197;
        public static final int tv_teamdetail_name=0x7f050190;
        public static final int tv_teamdetail_place=0x7f050193;
        public static final int tv_teamdetail_time=0x7f050191;
        public static final int tv_teamdetail_vs=0x7f050192;
        public static final int tv_teamdetail_yingzhan=0x7f050196;
        public static final int tv_teamname_captain=0x7f0501b1;
        public static final int tv_teamname_geqian=0x7f0501b0;
        public static final int tv_teamname_grade=0x7f0501af;
        public static final int tv_teamname_number=0x7f0501b2;
        public static final int tv_teamname_paiming=0x7f0501ad;
        public static final int tv_teamname_time=0x7f0501b3;
        public static final int tv_teamname_wl=0x7f0501ae;
        public static final int update_progress=0x7f05018d;
        public static final int view=0x7f0500c3;
        public static final int view_city=0x7f05017c;
        public static final int view_grade=0x7f05017f;
        public static final int viewpager_launcher=0x7f050056;
        public static final int viewpager_showimage=0x7f050091;
        public static final int webView_agreement=0x7f050018;
        public static final int web_detail=0x7f050023;
        public static final int webview=0x7f05000a;
        public static final int wechat=0x7f0500fa;
        public static final int wechat_circle=0x7f0500fb;
        public static final int zixun_listview=0x7f0500aa;
    }
    public static final class layout {
        public static final int abstract_title=0x7f030000;
        public static final int activity_about=0x7f030001;
        public static final int activity_advice=0x7f030002;
        public static final int activity_agreement=0x7f030003;
        public static final int activity_all_huizhang=0x7f030004;
        public static final int activity_challengeinfo=0x7f030005;
        public static final int activity_check_medal=0x7f030006;
        public static final int activity_details=0x7f030007;
        public static final int activity_editinfo_player=0x7f030008;
        public static final int activity_editinfo_team=0x7f030009;
        public static final int activity_editpage=0x7f03000a;
        public static final int activity_faqi=0x7f03000b;
        public static final int activity_forgetpwd=0x7f03000c;
        public static final int activity_huizhang_detail=0x7f03000d;
        public static final int activity_information=0x7f03000e;
        public static final int activity_labels=0x7f03005a;
        public static final int activity_launcher=0x7f03000f;
        public static final int activity_loading=0x7f030010;
        public static final int activity_login=0x7f030011;
        public static final int activity_main=0x7f030012;
        public static final int activity_match=0x7f030013;
        public static final int activity_msg_details=0x7f030014;
        public static final int activity_mymedal=0x7f030015;
        public static final int activity_push=0x7f030016;
        public static final int activity_rank=0x7f030017;
        public static final int activity_register=0x7f030018;
        public static final int activity_reset=0x7f030019;
        public static final int activity_selectinfo=0x7f03001a;
        public static final int activity_showimage=0x7f03001b;
        public static final int activity_team=0x7f03001c;
        public static final int activity_teamhistory=0x7f03001d;
        public static final int activity_teamname=0x7f03005b;
        public static final int activity_zixun=0x7f03001e;
        public static final int attention_item=0x7f03001f;
        public static final int base_layout=0x7f030020;
        public static final int choose_item=0x7f030021;
        public static final int common_datetime=0x7f030022;
        public static final int common_editinfo_head=0x7f030023;
        public static final int common_faqi_header=0x7f030024;
        public static final int common_imageview=0x7f030025;
        public static final int common_listview=0x7f030026;
        public static final int common_matchinfo=0x7f030027;
        public static final int common_team_guanzhu=0x7f030028;
        public static final int common_team_header=0x7f030029;
        public static final int common_team_history=0x7f03002a;
        public static final int common_team_huizhang=0x7f03002b;
        public static final int common_team_introduce=0x7f03002c;
        public static final int common_team_match=0x7f03002d;
        public static final int common_team_match_nodata=0x7f03002e;
        public static final int common_team_match_nodata01=0x7f03002f;
        public static final int common_teamname_header=0x7f030030;
        public static final int common_upload_pricture=0x7f030031;
        public static final int common_upload_pricture_add=0x7f030032;
        public static final int custom_board=0x7f030033;
        public static final int fragment_attteam=0x7f030034;
        public static final int fragment_battle=0x7f030035;
        public static final int gifview=0x7f030036;
        public static final int gridview_attteam_item=0x7f030037;
        public static final int gridview_home_item=0x7f030038;
        public static final int gridview_huizhang_item=0x7f030039;
        public static final int gridview_photo_item=0x7f03003a;
        public static final int gridview_team_item=0x7f03003b;
        public static final int group_item_layout=0x7f03003c;
        public static final int history_pop_add=0x7f03003d;
        public static final int homehis_item=0x7f03003e;
        public static final int image_detail_fragment=0x7f03003f;
        public static final int labels_item=0x7f030040;
        public static final int match_radiobutton=0x7f030041;
        public static final int matchhall_popwindow=0x7f030042;
        public static final int matchinfo_item=0x7f030043;
        public static final int matchis_item=0x7f030044;
        public static final int message_item=0x7f030045;
        public static final int nav_radiogroup_item=0x7f030046;
        public static final int pop_huizhang_num=0x7f030047;
        public static final int pop_item_format=0x7f030048;
        public static final int pop_item_grade=0x7f030049;
        public static final int popwindow_item=0x7f03004a;
        public static final int pull_to_refresh_header_horizontal=0x7f03004b;
        public static final int pull_to_refresh_header_vertical=0x7f03004c;
        public static final int query_popwindow=0x7f03004d;
        public static final int rank_battle_fragment_item=0x7f03004e;
        public static final int rank_huizhang_fragment_item=0x7f03004f;
        public static final int rank_huoyue_fragment_item=0x7f030050;
        public static final int rank_show_popwindow=0x7f030051;
        public static final int select_bg=0x7f030052;
        public static final int showwindow=0x7f030053;
        public static final int softupdate_progress=0x7f030054;
        public static final int teamdetail_item=0x7f030055;
        public static final int top_radiobutton=0x7f030056;
        public static final int top_radiobutton_medal=0x7f030057;
        public static final int zfw_progressdialog=0x7f030058;
        public static final int zixun_listview_item=0x7f030059;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int about=0x7f070014;
        public static final int about_app=0x7f070021;
        public static final int about_qq=0x7f07001f;
        public static final int about_version=0x7f070020;
        public static final int about_weibo=0x7f07001e;
        public static final int action_settings=0x7f070008;
        public static final int advice=0x7f070012;
        public static final int alert_dialog_ok=0x7f07006f;
        public static final int alert_no=0x7f07006e;
        public static final int alert_yes=0x7f07006d;
        public static final int app_name=0x7f070006;
        public static final int attention=0x7f07002f;
        public static final int attteam=0x7f070031;
        public static final int cancel=0x7f07000e;
        public static final int caption=0x7f07000a;
        public static final int caption_eg=0x7f07000b;
        public static final int challenge=0x7f070030;
        public static final int clear=0x7f070011;
        public static final int com_facebook_loading=0x7f07006b;
        public static final int edit_finish=0x7f07001d;
        public static final int exit=0x7f070017;
        public static final int fw_pd_defaultmsg=0x7f07006c;
        public static final int hello_world=0x7f070007;
        public static final int huodong=0x7f07000f;
        public static final int login=0x7f070010;
        public static final int login_entercode=0x7f07001c;
        public static final int login_enterpwd=0x7f07001b;
        public static final int login_setpwd_resend=0x7f07001a;
        public static final int match=0x7f07002c;
        public static final int matchno=0x7f07002d;
        public static final int matchno2=0x7f07002e;
        public static final int medal_content=0x7f070024;
        public static final int medal_title=0x7f070023;
        public static final int member=0x7f07000c;
        public static final int member_eg=0x7f07000d;
        public static final int no_content_tip=0x7f070070;
        public static final int noteam=0x7f070032;
        public static final int noteamjoin=0x7f070033;
        public static final int password=0x7f070019;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f070003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f070005;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f070004;
        public static final int pull_to_refresh_pull_label=0x7f070000;
        public static final int pull_to_refresh_refreshing_label=0x7f070002;
        public static final int pull_to_refresh_release_label=0x7f070001;
        public static final int rule=0x7f070016;
        public static final int share=0x7f070013;
        public static final int shouye_title=0x7f070022;
        public static final int soft_update_cancel=0x7f07002b;
        public static final int soft_update_info=0x7f070027;
        public static final int soft_update_later=0x7f070029;
        public static final int soft_update_no=0x7f070025;
        public static final int soft_update_title=0x7f070026;
        public static final int soft_update_updatebtn=0x7f070028;
        public static final int soft_updating=0x7f07002a;
        public static final int umeng_example_home_btn_plus=0x7f070064;
        public static final int umeng_socialize_back=0x7f070037;
        public static final int umeng_socialize_cancel_btn_str=0x7f070067;
        public static final int umeng_socialize_comment=0x7f070035;
        public static final int umeng_socialize_comment_detail=0x7f070036;
        public static final int umeng_socialize_content_hint=0x7f070066;
        public static final int umeng_socialize_friends=0x7f070039;
        public static final int umeng_socialize_img_des=0x7f070069;
        public static final int umeng_socialize_login=0x7f070044;
        public static final int umeng_socialize_login_qq=0x7f070043;
        public static final int umeng_socialize_msg_hor=0x7f07003f;
        public static final int umeng_socialize_msg_min=0x7f07003e;
        public static final int umeng_socialize_msg_sec=0x7f07003d;
        public static final int umeng_socialize_near_At=0x7f070038;
        public static final int umeng_socialize_network_break_alert=0x7f070034;
        public static final int umeng_socialize_send=0x7f07003a;
        public static final int umeng_socialize_send_btn_str=0x7f070068;
        public static final int umeng_socialize_share=0x7f07006a;
        public static final int umeng_socialize_share_content=0x7f070042;
        public static final int umeng_socialize_text_add_custom_platform=0x7f070063;
        public static final int umeng_socialize_text_authorize=0x7f070046;
        public static final int umeng_socialize_text_choose_account=0x7f070045;
        public static final int umeng_socialize_text_comment_hint=0x7f07004a;
        public static final int umeng_socialize_text_douban_key=0x7f070060;
        public static final int umeng_socialize_text_friend_list=0x7f07004b;
        public static final int umeng_socialize_text_loading_message=0x7f07005a;
        public static final int umeng_socialize_text_login_fail=0x7f070049;
        public static final int umeng_socialize_text_qq_key=0x7f07005d;
        public static final int umeng_socialize_text_qq_zone_key=0x7f07005e;
        public static final int umeng_socialize_text_renren_key=0x7f07005f;
        public static final int umeng_socialize_text_sina_key=0x7f07005c;
        public static final int umeng_socialize_text_tencent_key=0x7f07005b;
        public static final int umeng_socialize_text_tencent_no_connection=0x7f07004d;
        public static final int umeng_socialize_text_tencent_no_install=0x7f070050;
        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f07004e;
        public static final int umeng_socialize_text_tencent_version_no_match=0x7f07004f;
        public static final int umeng_socialize_text_ucenter=0x7f070048;
        public static final int umeng_socialize_text_unauthorize=0x7f070047;
        public static final int umeng_socialize_text_visitor=0x7f07004c;
        public static final int umeng_socialize_text_waitting=0x7f070051;
        public static final int umeng_socialize_text_waitting_message=0x7f070059;
        public static final int umeng_socialize_text_waitting_qq=0x7f070056;
        public static final int umeng_socialize_text_waitting_qzone=0x7f070057;
        public static final int umeng_socialize_text_waitting_redirect=0x7f070058;
        public static final int umeng_socialize_text_waitting_share=0x7f070065;
        public static final int umeng_socialize_text_waitting_weixin=0x7f070052;
        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f070053;
        public static final int umeng_socialize_text_waitting_yixin=0x7f070054;
        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f070055;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f070062;
        public static final int umeng_socialize_text_weixin_key=0x7f070061;
        public static final int umeng_socialize_tip_blacklist=0x7f07003b;
        public static final int umeng_socialize_tip_loginfailed=0x7f07003c;
        public static final int umeng_socialize_ucenter_login_title_guide=0x7f070040;
        public static final int umeng_socialize_ucenter_login_title_platform=0x7f070041;
        public static final int userRgs=0x7f070018;
        public static final int viewpager_indicator=0x7f070009;
        public static final int xieyi=0x7f070015;
    }
    public static final class style {
        public static final int AnimationFade=0x7f0a0007;
        public static final int AnimationFadeBottom=0x7f0a0009;
        public static final int AnimationFadeRight=0x7f0a0008;
        /** 根据创建类型不同，创建不同的主题
 */
        public static final int AppBaseTheme=0x7f0a0000;
        /** Application theme.
 */
        public static final int AppTheme=0x7f0a0001;
        public static final int Theme=0x7f0a0002;
        public static final int Theme_UMDefault=0x7f0a001e;
        public static final int Theme_UMDialog=0x7f0a0014;
        public static final int Widget_GifMoviewView=0x7f0a0015;
        public static final int alpha=0x7f0a0004;
        /** 标题所统一用的style
 */
        public static final int common_title_textstyle=0x7f0a0005;
        public static final int common_edit_textstyle=0x7f0a000f;
        public static final int common_edit_textstyle_mormal=0x7f0a0010;
        public static final int common_layoutstyle=0x7f0a000c;
        public static final int common_pop_radiobutton=0x7f0a0013;
        public static final int common_text_style=0x7f0a000a;
        public static final int common_text_style_large=0x7f0a000b;
        public static final int common_textstyle_rediobutton=0x7f0a0011;
        public static final int common_textstyle_rediobutton_rank=0x7f0a0012;
        public static final int common_viewstyle=0x7f0a000d;
        public static final int common_viewstyle_white=0x7f0a000e;
        public static final int first_choice_textstyle=0x7f0a0006;
        /** 整个透明界面的主题
 */
        public static final int transparent=0x7f0a0003;
        public static final int umeng_socialize_action_bar_item_im=0x7f0a0017;
        public static final int umeng_socialize_action_bar_item_tv=0x7f0a0018;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f0a0016;
        public static final int umeng_socialize_dialog_anim_fade=0x7f0a001c;
        public static final int umeng_socialize_dialog_animations=0x7f0a001b;
        public static final int umeng_socialize_divider=0x7f0a001f;
        public static final int umeng_socialize_edit_padding=0x7f0a0021;
        public static final int umeng_socialize_list_item=0x7f0a0020;
        public static final int umeng_socialize_popup_dialog=0x7f0a001a;
        public static final int umeng_socialize_popup_dialog_anim=0x7f0a0019;
        public static final int umeng_socialize_shareboard_animation=0x7f0a001d;
    }
    public static final class styleable {
        public static final int[] CircleImageView={
            0x7f010013, 0x7f010014
        };
        public static final int CircleImageView_border_color=1;
        public static final int CircleImageView_border_width=0;
        public static final int[] PullToRefresh={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 
            0x7f010010, 0x7f010011, 0x7f010012
        };
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        public static final int PullToRefresh_ptrAnimationStyle=12;
        public static final int PullToRefresh_ptrDrawable=6;
        public static final int PullToRefresh_ptrDrawableBottom=18;
        public static final int PullToRefresh_ptrDrawableEnd=8;
        public static final int PullToRefresh_ptrDrawableStart=7;
        public static final int PullToRefresh_ptrDrawableTop=17;
        public static final int PullToRefresh_ptrHeaderBackground=1;
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        public static final int PullToRefresh_ptrMode=4;
        public static final int PullToRefresh_ptrOverScroll=9;
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        public static final int PullToRefresh_ptrShowIndicator=5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
    }
}
