/*
 * Holds the backend's relative endpoint paths as public static String constants, roughly grouped
 * by feature: account, questions and comments, chat, notices, rewards and withdrawal,
 * sub-accounts, areas, benefits, flights, trains, top-up orders, ads and uploads. No value carries
 * a scheme or host. Most take the form "module/action"; a few add a leading slash or a query
 * string. There are no methods and no state, so no call order matters. Java inlines constant
 * expressions into each class that reads them, so a changed path only reaches callers once they
 * are recompiled.
 */
package com.obveren.radish.configuration;

/**
 * 专门存储后台接口地址
 */
public class ConstURL {

    //广告横幅
    public static final String ADVERTISE_BANNER = "advertise/index";
    //点赞
    public static final String QUESTION_EDITLIKE = "question/editlike";
    //点赞
    public static final String NOTICE_EDIT_LIKE = "notice/editlike";
    //添加审核
    public static final String QUESTION_VERIFY = "question/Verify";
    //添加关联
    public static final String ADD_RELATED = "question/assoc";
    //获取机构号
    public static final String GET_MECHANIS = "question/GetAssoc";
    //消息内容
    public static final String MSG_CONTENT = "chat/body";
    //消息列表
    public static final String MSG_LIST = "chat/list";
    //消息已读
    public static final String MSG_READ = "chat/read";
    //消息发送
    public static final String MSG_SEND = "chat/send";
    //设置语音已读
    public static final String SET_VOICE_READ = "chat/audioread";
    //发布通知
    public static final String PUBLISH_NOTICE = "passport/notice";
    //我的通知
    public static final String PORT_NOTICE = "passport/notice";
    //设置是否开放用户求助
    public static final String PASSPORT_EDITOPEN = "passport/editopen";
    //编辑求助问题
    public static final String PASSPORT_EDITQUESTION = "passport/editquestion";
    //求助问题状态
    public static final String PASSPORT_EDITSTATUS = "passport/editstatus";
    //申请志愿者
    public static final String PASSPORT_VOLUNAPPLY = "passport/volunapply";
    //申请机构
    public static final String PASSPORT_ORGAPPLY = "passport/orgapply";
    //修改图片
    public static final String PASSPORT_UPDATEIMG = "passport/updateimg";
    //注册2
    public static final String PASSPORT_REG2 = "passport/reg2";
    //登录
    public static final String PASSPORT_LOGIN = "passport/login";
    //获取专区列表
    public static final String SITE_LIST = "site/list";
    //数据统计
    public static final String SITE_STAT = "site/stat";
    //提交手机号获取验证码
    public static final String PHONE_CODE = "phone/code";
    //申请等级及状态查询
    public static final String APPLY_STATUS = "passport/applyrecord";
    //发布问题
    public static final String QUESTION_CREATE = "question/create";
    //待回复列表查询
    public static final String QUESTION_STAT = "passport/questionstat";
    //查询求助信息详情
    public static final String QUESTION_INFO = "question/info";
    //发表原贴点评
    public static final String COMMENTS_CREATE = "comments/create";
    //追加点评
    public static final String COMMENTS_REPLY = "comments/reply";
    //删除点评
    public static final String DELETE_COMMENTS = "comments/delete";
    //生成通知贴评论
    public static final String COMMENTS_NOTICE_CREATE = "comments/noticecreate";
    //追加通知贴评论
    public static final String COMMENTS_NOTICE_REPLY = "comments/noticereply";
    //删除通知贴评论
    public static final String DELETE_COMMENTS_NOTICE = "comments/noticedelete";
    //用户注册1
    public static final String USER_LOGIN = "passport/reg1";
    //友盟第三方登录
    public static final String UMENG_LOGIN = "passport/social";
    //短信验证码
    public static final String VERIFY_CODE = "passport/verifycode";
    //绑定手机
    public static final String BIND_PHONE = "passport/socialreg";
    //搜索问题
    public static final String QUESTION_FOUND = "passport/questionfound";
    //提交意见建议
    public static final String SUGGESTION = "advertise/create";
    //通知详情
    public static final String NOTICE_DETAILS = "notice/info";
    //分类列表
    public static final String GENRE_LIST = "genre/list";
    //获取数量
    public static final String INDEX_GETCOUNT = "index/getcount";
    /**
     * The index/ paths have no leading slash, like INDEX_GETCOUNT above. Plain concatenation
     * therefore yields a correct URL only if the base address ends in '/', e.g. a base ending in
     * "/" plus "index/home" gives ".../index/home".
     */
    public static final String INDEX_HOME = "index/home";
    /**
     * Like the other index/ values it has no query string, so any parameters must come from
     * somewhere other than this constant.
     */
    public static final String INDEBYX_NEAR = "index/nearby";
    /**
     * Each index/ constant is its own literal rather than being built from a shared prefix, so
     * renaming the module segment means editing all four lines.
     */
    public static final String INDEX_NEWQUESTION = "index/newquestion";
    /**
     * A plain literal fixed at compile time, so it can serve as a case label in a String switch as
     * well as in concatenation.
     */
    public static final String INDEX_REFRESH = "index/refresh";
    /***
     * 点评举报接口
     */
    public static final String QUESTION_REPORT = "question/report";

    /**
     * 获取专业机构
     */
    public static final String UNIT_GET = "unit/getunit";

    /**
     * 获取用户信息
     */
    public static final String GET_USERINFO = "passport/center";

    /***
     * 更新用户信息
     */
    public static final String UPDATE_USERINFO = "passport/edit";

    /***
     * 常规检测
     */
    public static final String FLOW_CHECK = "flow/check";

    /***
     * 修改密码验证
     */
    public static final String VERIFY_OLD_PASS = "passport/verifywithdrawpass";

    /***
     * 申请提现
     */
    public static final String WITHDRAW_MONEY = "reword/withdraw";

    /***
     * 提现密码
     */
    public static final String WITHDRAW_PASS = "passport/withdrawpass";

    /***
     * 交易记录
     */
    public static final String BALANCE_RECORD = "passport/transactions";

    /***
     * 接口解除微信绑定状态
     */
    public static final String UN_BIND_WEIXIN = "reword/unbind";

    /***
     * 接口查看当前绑定微信人信息
     */
    public static final String BIND_WEIXIN_STATE = "reword/withdrawrate";

    /***
     * 接口进入绑定微信页面
     */
    public static final String BIND_WEIXIN = "reword/bind";

    /***
     * 接口获取余额
     */
    public static final String BALANCE_INFO = "reword/info";

    /***
     * 接口编辑报酬状态
     */
    public static final String NOTICE_EDITOPEN = "notice/editopen";

    /***
     * 接口编辑服务通知
     */
    public static final String UPDATE_NOTICE = "notice/edit";

    /***
     * 接口删除服务通知
     */
    public static final String NOTICE_DELETE = "notice/delete";

    /***
     * 接口创建服务通知二次支付
     */
    public static final String REWARD_PAY_NOTICE = "reword/paynotice";

    /***
     * 接口创建服务通知
     */
    public static final String REWARD_SUBMIT_NOTICE = "reword/create";

    /***
     * 接口创建支付订单
     */
    public static final String REWARD_PAY = "reword/pay";

    /***
     * 接口报酬支付状态查询
     */
    public static final String REWARD_REWARD = "reword/reword";

    /***
     * 接口创建报酬信息
     */
    public static final String REWARD_SUBMIT = "reword/submit";

    /***
     * 接口获取报酬比例
     */
    public static final String RewardRate = "reword/rewordrate";

    /***
     * 添加子账户接口
     */
    public static final String SUBACCOUNT_CREATE = "subaccount/create";


    /**
     * 子账户列表
     */
    public static final String SUBACCOUNT_INDEX = "subaccount/index";

    /***
     手机校验子账户接口
     */
    public static final String SUBACCOUNT_CHECK = "subaccount/check";


    /**
     * 修改子账户接口
     */
    public static final String SUBACCOUNT_EDIT = "subaccount/edit";

    /**
     * 删除子账户接口
     */
    public static final String SUBACCOUNT_DELETE = "subaccount/delete";

    /**
     * 地区选择列表接口
     */
    public static final String AREA_LIST = "area/list";

    /**
     * 地区城市字母接口
     */
    public static final String AREA_CITYLETTER = "area/cityletter";

    /**
     * 地区搜索城市接口
     */
    public static final String AREA_SEARCHCITY = "area/searchcity";

    /**
     * 服务福利
     */
    public static final String BENEFIT_SEARCH = "benefit/search";

    /**
     * 新的获取福利接口
     */
    public static final String BENEFIT_SEARCH_NEW = "benefit/searchbytype";

    /**
     * 获取面板标题
     */
    public static final String BENEFIT_LIST = "benefit/list";

    /**
     * 获取面板数据
     */
    public static final String BENEFIT_LISTDATA = "benefit/listbypass";

    /**
     * 获取单位地点
     */
    public static final String BENEFIT_SITEORCITY = "benefit/siteorcity";

    /**
     * 按专区搜索福利
     */
    public static final String SEARCH_BY_SITE = "benefit/searchbysite";
    /**
     * 游戏页面
     */
    public static final String GAME_LIST = "game/list";

    /**
     * 设置游戏已读
     */
    public static final String GAME_SET_READ = "game/setread";

    /**
     * 慈善活动
     */
    public static final String LOVE_INDEX = "love/index";

    /**
     * 慈善活动列表
     */
    public static final String LOVE_LIST = "love/list";

    /**
     * 通知公共服务
     */
    public static final String NOTICE_INFO = "notice/info";
    /**
     * 通知公共服务列表
     */
    public static final String NOTICE_LIST = "notice/list";
    // 该安卓版使用
    public static final String NOTICE_LIST_NEW = "notice/test";
    // 该安卓版使用
    public static final String NOTICE_TEST = "notice/test";

    /**
     * 按类型查询问题列表
     */
    public static final String MY_RELEASE_NUM = "question/listbytype";
    /**
     * 我的关注
     */
    public static final String MY_ATTENTION = "favorite/fav3";
    /**
     * 收藏通知贴
     */
    public static final String MY_COLLECTION_NOTICE = "favorite/fav2";
    /**
     * 收藏求助贴
     */
    public static final String MY_COLLECTION_TOPIC = "favorite/fav1";
    /**
     * 我的通知贴
     */
    public static final String MY_NOTICE = "passport/mynotice2";
    /**
     * 我的点评
     */
    public static final String MY_COMMENT = "passport/mycomments";
    /**
     * 我的发布
     */
    public static final String MY_PUBLISH = "passport/myquestion";
    /**
     * 机构通知
     */
    public static final String MECHAN_NOTICE = "passport/mynotice";
    /**
     * 我的通知贴评论
     */
    public static final String MY_NOTICE_COMMENT = "passport/mynoticecomments";
    /**
     * 我的发布 删除
     */
    public static final String DELETE_MY_PUBLISG = "passport/delete";
    /**
     * 修改绑定手机号码
     */
    public static final String CHANGE_PHOEN = "passport/editphone";
    /**
     * 添加绑定手机号码
     */
    public static final String CHANGE_ADD_PHOEN = "passport/AddPhone";

    /**
     * 修改登录密码
     */
    public static final String FIND_PASSWORD = "passport/editpassword";
    /**
     * 创建提现密码
     */
    public static final String CREATE_PASS = "passport/createwithdrawpass";
    /**
     * 旧提现密码修改
     */
    public static final String EDIT_OLD_PASS = "passport/editwithdrawpass";

    /**
     * 航班相关接口
     */
    public static final String PLANE_RATE = "airport/rate";
    /**
     * The airport/ family is not contiguous. It runs from PLANE_RATE to AIRPORT_ORDERCANCLE and
     * resumes later with AIRPORT_GETCITYCODE and AIRPORT_GETCITYBYLETTER, so a search by prefix
     * finds every member when the module changes.
     */
    public static final String AIRPORT_LIST = "airport/list";
    /**
     * 添加订机主
     */
    public static final String AIRPORE_ADDUSER = "airport/adduser";
    /**
     * 获取订机主
     */
    public static final String AIRPORT_GETMYUSER = "airport/getmyuser";
    /**
     * 删除订机主
     */
    public static final String AIRPORT_REMOVEUSER = "airport/removeuser";
    /**
     * 航班价格接口
     */
    public static final String AIRPORT_ORDERPRICE = "airport/orderprice";
    /**
     * 退票规则
     */
    public static final String AIRPORT_POLICY = "airport/policy";
    /**
     * 航空接口下单
     */
    public static final String AIRPORT_ORDERCREATE = "airport/ordercreate";
    /**
     * 航空接口支付
     */
    public static final String AIRPORT_PAYMENT = "airport/payment";
    /**
     * 航空接口退票
     */
    public static final String AIRPORT_REFUNDCHECK = "airport/refundcheck";
    /**
     * Shares the refund heading with AIRPORT_REFUNDCHECK but names a different action, so the two
     * values are not interchangeable.
     */
    public static final String AIRPORT_REFUNDAPPLY = "airport/refundapply";
    /**
     * 航空接口取消
     */
    public static final String AIRPORT_ORDERCANCLE = "airport/ordercancel";

    /**
     * 供应商品列表
     */
    public static final String PHONE_ORDER = "ofpay/list";
    /**
     * 商品代理缴费
     */
    public static final String PHONE_CALLS = "pay/create";
    /**
     * 查询订单
     */
    public static final String OFPAY_QUERY = "ofpay/query";

    /**
     * 获取城市代码及按首字母查询城市
     */
    public static final String AIRPORT_GETCITYCODE = "airport/getcitycode";
    /**
     * Covered by the comment above together with AIRPORT_GETCITYCODE. The train/ module has its
     * own pair further down, TRAIN_CITYCODE and TRAIN_GETCITYBYLETTER, so flight and train city
     * lookups hit different paths.
     */
    public static final String AIRPORT_GETCITYBYLETTER = "airport/getcitybyletter";

    /**
     * 火车票查询城市列表
     */
    public static final String TRAIN_CITYCODE = "train/citycode";

    /**
     * 火车票查询城市按首字母查询城市列表
     */
    public static final String TRAIN_GETCITYBYLETTER = "train/getcitybyletter";

    /**
     * 设置常用乘车人信息
     */
    public static final String TRAIN_ADDUSER = "train/adduser";

    /**
     * 获取常用乘车人信息
     */
    public static final String TRAIN_GETMYUSER = "train/getmyuser";

    /**
     * 移除常用乘车人信息
     */
    public static final String TRAIN_REMOVERUSER = "train/removeuser";

    /**
     * 查询列车基本信息接口
     */
    public static final String TRAIN_INFO = "train/info";

    /**
     * 查询余票信息接口
     */
    public static final String TRAIN_AVAILABLE = "train/available";

    /**
     * 车票预定接口
     */
    public static final String TRAIN_SUBMIT = "train/submit";
    /**
     * 支付接口
     */
    public static final String TRAIN_PAY = "train/pay";

    /**
     * 退票接口
     */
    public static final String TTAIN_REFUND = "train/refund";

    /**
     * 取消接口
     */
    public static final String TRAIN_CANCLE = "train/cancel";
    /**
     * 宽带查询
     */
    public static final String BROADBAND_QUERY = "broadband/query";
    /**
     * 火车订单查询
     */
    public static final String TRAIN_LIST = "/train/list";
    /**
     * 广告概况
     */
    public static final String AD_GAIKUANG_FRAGMENT = "ads/index";
    /**
     * 编辑广告
     */
    public static final String AD_GAIKUANG_EDIT = "ads/edit";
    /**
     * 广告套餐
     */
    public static final String AD_PACKAGE = "ads/package";
    /**
     * 广告币充值
     */
    public static final String PAY_TO_POP = "pay/topup";
    /**
     * 取消支付
     */
    public static final String PAY_CANCLE = "pay/cancel";
    /**
     * 广告币消耗
     */
    public static final String AD_CHARGE = "ads/charge";
    /**
     * Same action as MSG_CONTENT but with a query string already attached. A caller adding
     * parameters by concatenation must therefore start with '&' rather than '?', e.g. CHAT_BODY +
     * "&id=5" gives "chat/body?_s=1&id=5".
     */
    public static final String CHAT_BODY = "chat/body?_s=1";
    /**
     * Differs from MSG_SEND only by the same fixed query string as CHAT_BODY, so picking one name
     * or the other decides whether that parameter is sent.
     */
    public static final String CHAT_SEND = "chat/send?_s=1";
    /**
     * Unlike CHAT_BODY and CHAT_SEND it carries no query string, so the first parameter added by
     * concatenation would need '?'.
     */
    public static final String SYSTEM_MSG = "chat/system";
    /**
     * 收藏和关注接口
     */
    public static final String COLLECT_AND_ATTENTION = "favorite/fav";
    /**
     * 删除私信信息
     */
    public static final String DELETE_CHAT_CONTENT = "chat/delete2";
    /**
     * Distinct from DELETE_CHAT_CONTENT just above, whose action is delete2. The two names reach
     * different endpoints and cannot be swapped.
     */
    public static final String DELETE_CHAT = "chat/delete";

    /**
     * 上传文件
     */
    public static final String UPLOAD_AUDIO = "upload/audio";
    /**
     * UPLOAD_IMAGE, UPLOAD_IMG and UPLOAD_IMG2 are three separate actions under upload/. Choosing
     * among them selects a different endpoint, not just a different spelling.
     */
    public static final String UPLOAD_IMAGE = "upload/image";
    public static final String UPLOAD_IMG = "upload/img";
    public static final String UPLOAD_IMG2 = "upload/img2";
    /**
     * Last path constant here. Adding an endpoint only takes another public static final literal
     * of this shape; nothing in the class has to be updated alongside it.
     */
    public static final String UPLOAD_VIDEO = "upload/video";


}
