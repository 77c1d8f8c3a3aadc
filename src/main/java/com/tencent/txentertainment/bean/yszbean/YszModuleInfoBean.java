package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;

//"error_info":{"ret":0, "msg":"ok"},
//        "module_info":{"module_id":"module id",
// "type":"模块类型：业务自定义 1:影视模块列表 2:单个影视模块 3：片单模块 4：短视频",
// "title":"title",  "count":0, "summary":"summary",
// "cover_url" :"modulecover url","icon_url":"sheet icon",
// "user_id" : 老板id,
// "sub_type" : "模块二级分类：自定义",
// "refresh_title" : "换一批播放",
// "url":"跳转地址","module_content":"moodule content json",,],
// status:是否有更新
public class YszModuleInfoBean extends IResponse {
	public String module_id;
	/**
	 * Codes for this field are listed in ModuleType below.
	 */
	public int type;// 模块类型 1:片单 2:影视 3:h5
	public long user_id;
	public String title;
	public String subtitle;
	public String icon_url;
	public String cover_url;
	public String poster_url;// 海报背景
	public int sub_type; // 模块最下面的#全部影视榜单#
	public String refresh_title; // 刷新模块的标题 类型换一批 创建片单等
	/**
	 * Values come from ModuleContentType. They decide how module_content is read.
	 */
	public int content_type; // 对应的模块内层解析类型
	public String summary;

	/**
	 * A nested YszModuleContentBean. Its getDataList picks the list to show.
	 */
	public YszModuleContentBean module_content; // 真正有用的类容集合 由type类型来判断

	/**
	 * Declared out of numeric order: 1 is TYPE_BIKAN_RECOMMEND, then 2, 3, 4, 5, 7, 8, 10, 11 and
	 * 12.
	 */
	public static class ModuleType {
		public static final int TYPE_CHANNEL = 2; // 频道切换
		public static final int TYPE_HOT_WORDS = 3; // 热搜
		public static final int TYPE_CATEGORY_SEARCH = 4; // 大图分类搜索
		public static final int TYPE_HOME_CATEGORY_SEARCH = 5; // 首页大图分类搜索
		public static final int TYPE_BIKAN_RECOMMEND = 1; // 看点卡片
		public static final int TYPE_BIKAN_EXPERT_SHEET = 7; // 专家推荐
		public static final int TYPE_BIKAN_BLACK_BORAD = 8; // 显示黑板
		public static final int TYPE_BIKAN_PREVIEW_FILM = 10; // 一周看看(片单列表)
		public static final int TYPE_BIKAN_PREVIEW_FILM_DONE = 11; // 一周一看
		public static final int TYPE_BIKAN_WORTH_FILM = 12; // 态度显示推荐值得一看
	}

	/**
	 * Values are not unique. TYPE_YSZ_BASIC_INNER_INNER and TYPE_SHEET are both 2, so a switch on
	 * content_type can list only one of them as a case label. Small codes share the int space with
	 * the 1001 to 1007 and 10001 to 10002 ranges.
	 */
	public static class ModuleContentType {
		public static final int TYPE_YSZ_BASIC = 0; // 片单或小模块
		public static final int TYPE_MODULE = 1; // 过渡类型
		public static final int TYPE_YSZ_BASIC_INNER_INNER = 2; // 片单
		public static final int TYPE_SHEET = 2; // 专家推荐片单 或其它片单
		public static final int TYPE_TOPIC = 1001; // 互动专题
		public static final int TYPE_SEARCH_ITEM_ACTOR = 1002; // 搜索影人模块
		public static final int TYPE_SEARCH_ITEM_TAG = 1003; // 搜索标签模块
		public static final int TYPE_SEARCH_MORE_ITEM = 1004; // 搜索影视模块
		public static final int TYPE_ATTACH_SEARCH_MORE_ITEM = 1005; // 我的关注抽象模块
		public static final int TYPE_ATTACH_SEARCH_MORE_NEWS = 1006; // 我的关注抽象模块
		public static final int TYPE_ATTACH_SEARCH_MORE_HOUSE = 1007; // 我的关注抽象模块
		public static final int TYPE_FILM = 3; // 影片
		public static final int TYPE_TELEV = 4; // 影片 电视剧
		public static final int TYPE_VARIETY = 5; // 综艺
		public static final int TYPE_NOVE = 6; // 动画
		public static final int TYPE_H5_URL = 9;
		public static final int TYPE_TAGS = 7; // 五个标签
		public static final int TYPE_SHORT_VIDEO = 8; // 短视频
		public static final int TYPE_SEARCH_RESULT = 10; // 搜索结果
		public static final int TYPE_PREVIEW_FILM = 10001;// 一周看看
		public static final int TYPE_EXPERT_SHEET = 10002;// 专家推荐
		public static final int TYPE_SHORT_VIDEO_AND_FILM = 11; // 短视频和影视模块拼接
		public static final int TYPE_CHANNEL_FILTER = 12; // 频道筛选项切换
		public static final int TYPE_FILM_VARITY_TELEV = 13; // 频道筛选，三个大标签
		public static final int TYPE_NEWS = 14; // 新闻m列表
		public static final int TYPE_QA = 15; // 用户问答
		public static final int TYPE_SUBJECT = 16; // 看看资讯专题
		public static final int TYPE_SCHEDULE_LIST = 17; // 出行计划清单
		public static final int TYPE_QAINFO_QUESTION = 18; // 问答里的问题
		public static final int TYPE_QAINFO_ANSWER = 19; // 问答里的回答 包括回答点赞啥的
		public static final int TYPE_QAINFO_SET = 20; // 问答合集
		public static final int TYPE_ARITCLE_COLUMN = 21; // 文章专栏
		public static final int TYPE_SHORT_VIDEO_COLUMN = 22; // 短视频专栏
		public static final int TYPE_US_HOT_SET = 23; // 美剧推荐 豆瓣top100
		public static final int TYPE_US_NEW_FILM = 24; // 新剧列表
	}

	/**
	 * sub_type means different things depending on the module. For example, 2 is
	 * TYPE_CHANNEL_HOME_SHOW for channels, TYPE_RECOMMEND for modules and TYPE_BANNER for hot
	 * words.
	 */
	public static class ModuleSubType {

		public static class SubTypeForChannel {
			public static final int TYPE_CHANNEL_ALL = 1; // 全部栏目
			public static final int TYPE_CHANNEL_HOME_SHOW = 2; // 首页栏目
			public static final int TYPE_CHANNEL_TELEV = 3; // 电视剧
			public static final int TYPE_CHANNEL_FILM = 4; // 电影
			public static final int TYPE_CHANNEL_FANJU = 5; // 美剧
			public static final int TYPE_CHANNEL_KOUWEI = 6; // 热口味
			public static final int TYPE_CHANNEL_RJ = 8; // 有让人
			/**
			 * Negative, so it never equals any of the positive channel codes above.
			 */
			public static final int TYPE_CHANNEL_SHEET = -1000; // 固定片单拼接
			public static final int TYPE_CHANNEL_US = 12; // 美剧
			public static final int TYPE_CHANNEL_JX = 11; // 今晚有星
		}

		public static class SubTypeForModule {
			public static final int TYPE_FRIEND_ZAN = 1; // 好友态度
			public static final int TYPE_RECOMMEND = 2; // 猜你想看
			public static final int TYPE_CATEGORY = 3; // 类型模块
		}

		public static class SubTypeForHotWords {
			public static final int TYPE_TEXT = 1; // 文本
			public static final int TYPE_BANNER = 2; // 搜索模块配图，实际是一张大图
			public static final int TYPE_HORSE_LAMP = 3; // 搜索模块中的横幅，可点击到具体影片
			public static final int TYPE_EVE = 5;
			public static final int TYPE_JX_BANNER = 6; // 今夕有星
		}
	}
}
