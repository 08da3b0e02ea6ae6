package com.garvorio;

public final class R {
	public final static class string {
		public static final int app_name=0x7f09002f;
		public static final int load_fail=0x7f09003c;
		public static final int load_succeed=0x7f09003e;
		public static final int loading=0x7f09003f;
		public static final int pull_to_refresh=0x7f09004b;
		public static final int pullup_to_load=0x7f090052;
		public static final int refresh_fail=0x7f090054;
		public static final int refresh_succeed=0x7f090055;
		public static final int refreshing=0x7f090057;
		public static final int release_to_load=0x7f090059;
		public static final int release_to_refresh=0x7f09005a;
	}
	public final static class mipmap {
		public final static int allview_load_failed=0x7F03000A;
		public final static int allview_load_succeed=0x7F03000B;
		public final static int allview_loading=0x7F03000C;
		public final static int allview_pull_icon_big=0x7F03000D;
		public final static int allview_pullup_icon_big=0x7F03000E;
		public final static int allview_refresh_failed=0x7F03000F;
		public final static int allview_refresh_succeed=0x7F030010;
		public final static int allview_refreshing=0x7F030011;
		public final static int logo_0=0x7F0300EC;
		public final static int logo_1=0x7F0300ED;
		
	}
	
	public final static class layout {
		public final static int allview_load_more=0x7f040093;
		public final static int allview_refresh_head=0x7f040094;
		public final static int layout_load_more_view=0x7f040102;
		public final static int layout_refresh_head_view=0x7f040103;
	}
	public final static class id {
		public final static int activity_main=0x7f0e041c;
		public final static int head_view=0x7f0e02e3;
		public final static int imageArrow=0x7f0e041e;
		public final static int imageLoadMore=0x7f0e041d;
		public final static int imageRefreshing=0x7f0e041f;
		public final static int textLastRefreshTime=0x7f0e0421;
		public final static int textTip=0x7f0e0420;
		
		public static final int pull_icon=0x7f0e02e5;
		public static final int state_tv=0x7f0e02e8;
		public static final int state_iv=0x7f0e02e9;
		public static final int refreshing_icon=0x7f0e02e6;
		public static final int refresh_progress=0x7f0e02e7;
		
		public static final int rela_foot=0x7f0e02dc;
		public static final int linear=0x7f0e02de;
		public static final int loading_icon=0x7f0e02df;
		public static final int load_progress=0x7f0e02e0;
		public static final int tvNomore=0x7f0e02dd;
		public static final int loadstate_tv=0x7f0e02e1;
		public static final int loadstate_iv=0x7f0e02e2;
		public static final int loadmore_view=0x7f0e02db;
		public static final int rela_head=0x7f0e02e4;
		
	}
	
	public final static class drawable {
		//刷新
		public final static int ic_refreshing=0x7f02009e;
		public final static int ic_refresh_arrow=0x7f02009d;
		public final static int ic_loading_white_01=0x7f020091;
		public final static int ic_loading_white_02=0x7f020092;
		public final static int ic_loading_white_03=0x7f020093;
		public final static int ic_loading_white_04=0x7f020094;
		public final static int ic_loading_white_05=0x7f020095;
		public final static int ic_loading_white_06=0x7f020096;
		public final static int ic_loading_white_07=0x7f020097;
		public final static int ic_loading_white_08=0x7f020098;
		public final static int ic_loading_white_09=0x7f020099;
		public final static int ic_loading_white_10=0x7f02009a;
		public final static int ic_loading_white_11=0x7f02009b;
		public final static int ic_loading_white_12=0x7f02009c;
		public final static int ic_loading_bg=0x7f020090;
		//加载
		public final static int ic_load_more=0x7f02008f;
		public final static int progress_drawable_white=0x7f0200c3;
		
		public final static int ic_arrow=0x7f02008d;
		
	}
	
	public final static class anim {
		
		public final static int image_rotate=0x7f050011;
		public final static int reverse_anim=0x7f050014;
		public final static int rotating=0x7f050015;
	}
}
