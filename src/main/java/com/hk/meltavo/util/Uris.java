/*
 * Holds the server endpoints as string constants, each made by adding a path to one shared prefix:
 * the API host followed by /ninetyNineOpen/. The hosts are read from system properties once, when
 * the class is first initialized, so later property changes reach no constant. Most request paths
 * end in .do. Many end in ? so a caller can append key=value pairs straight after them, while the
 * mall and shopping-cart paths carry no ?. Constants are grouped by feature: login and
 * registration, pricing and ordering, renting, addresses, the points mall, list adverts, and
 * consignment bidding.
 */
package com.hk.meltavo.util;

public class Uris {
    /** Hosts: each from a Java system property whose default is the address the code gives; the API host over https. */
    public static final String HOST = System.getProperty("meltavo.host.api", "https://203.0.113.10");
    /**
     * Each host keeps the value present when Uris is first loaded; a property such as
     * meltavo.host.upload set afterwards is not seen, because the static final field is evaluated
     * once.
     */
    public static final String UPLOAD_HOST = System.getProperty("meltavo.host.upload", "https://upload.example:8081");
    public static final String APP_SERVER_HOST = System.getProperty("meltavo.host.appServer", "https://www.app-server.example:8081");
    public static final String WWW_UPLOAD_HOST = System.getProperty("meltavo.host.wwwUpload", "https://www.upload.example:8081");

     private final static String LocalHost = HOST + "/ninetyNineOpen/";

    /**Volley部分*/
    static final String LocalHost1 = HOST + "/ninetyNineOpen/";/**接口URL**/
    /**
     * BASE_URL is fed by the package-private LocalHost1, and both equal HOST + "/ninetyNineOpen/".
     * The trailing slash is why each path below starts without one: for a host H, DENLU becomes
     * H/ninetyNineOpen/user/getlogin.do?. HOST, LocalHost1 and BASE_URL must stay in this textual
     * order, since Java rejects reading a static field by simple name in an initializer placed
     * above its declaration.
     */
    public static final String BASE_URL=LocalHost1;
    /**
     * YW_URL_Wai and YW_URL are plain aliases of BASE_URL, holding the same string with no path.
     */
    public static final String YW_URL_Wai=BASE_URL;/**外网接口URL**/
    public static final String  YW_URL=BASE_URL;
    /**
     * A trailing ? lets the caller append parameters directly, as DENLU + "k=v&k2=v2"; adding
     * another ? first would leave two in the URL.
     */
    public static final String DENLU=BASE_URL + "user/getlogin.do?";/**登录**/
    /**
     * TI_JIAO_YANZHNEMA and TI_JIAO_PASSWORD are the identical register.do? string, so whatever
     * tells the server which of the two steps is meant has to travel in the appended parameters.
     */
    public static final String TI_JIAO_YANZHNEMA=BASE_URL + "user/register.do?";//提交验证码
    public static final String TI_JIAO_PASSWORD=BASE_URL + "user/register.do?";//提交密码
    public static final String TI_JIAO_PASSWORD_image=BASE_URL + "user/uploading.do?";//上传图片
    public static final String KUAI_JIAMONG =BASE_URL+"user/driverRegister.do?";/**注册加盟**/
     public static final String RENZ_image =BASE_URL+"user/imageUploading.do?";/**注册上传图片**/
     public static final String ASK_LIST_PRO =BASE_URL+"user/sendTextMessageCaptcha.do?";/**发送短信验证码**/
    public static final String ASK_LIST_PRO_WANGJIMIMA =BASE_URL+"user/updateAmendWord.do?";/**忘记密码修改**/
    /**
     * TGF_URL carries no path at all, so any caller must add the full path itself.
     */
    public static final String TGF_URL =BASE_URL;/**推广费**/
    public static final String YHqianbao =BASE_URL+"user/getRemainingSum.do?";/**余额**/
    /**
     * Lorry and express pricing and ordering use the same method names, priceDetail.do and
     * setRidingIndent.do, under different first segments, lorry/ or express/.
     */
    public static final String JS_JIAGE_HC =BASE_URL+"lorry/priceDetail.do?";/**货车价格**/
    public static final String JS_JIAGE_KC =BASE_URL+"express/priceDetail.do?";/**快车**/
    public static final String YHXD_KUAIC =BASE_URL+"express/setRidingIndent.do?";/**快车下订**/
    public static final String YHXD_HUOCE =BASE_URL+"lorry/setRidingIndent.do?";/**货车**/
    public static final String YHXAD_QITA =BASE_URL+"items/addItemIndent.do?";/**其他下单**/
    /**
     * TI_JIAO__image has neither .do nor ?, while URL_AD_UP_IMAGE further down reaches the same
     * advertisement/customImage path with a ? added.
     */
    public static final String TI_JIAO__image=BASE_URL+"advertisement/customImage";

    /** 找人租车 **/
    public static final String LocalHost3 = BASE_URL;
    /**
     * LocalHost3 is one more alias of BASE_URL. The rent paths appended to it end in ? but have no
     * .do and no folder segment, unlike most paths here.
     */
    public static final String URL_RENT_SELECT_MY_INDENT = LocalHost3
            + "selectSelfStatueHirepeopleIndent?";/** 我的车 **/
    public static final String URL_RENT_SELECT_INDENT_DETAIL = LocalHost3
            + "selectSelfOrderIdHirepeoplenIndent?";/** 订单详情 **/
    public static final String URL_RENT_DELETE_INDENT = LocalHost3
            + "deleteHirepeopleIndent?";/** 删除订单 **/
    public static final String URL_RENT_COMMENT_INDENT = LocalHost3
            + "insertHirepeopleIndentComment?";/** 评论订单 **/
    public static final String URL_RENT_UPDATE_INDENT = LocalHost3
            + "updateHirepeopleIndent?";/** 修改订单 **/
    public static final String URL_RENT_SELECT_INDENT = LocalHost3
            + "selectHirepeopleIndent?";/** 所有车 **/
    /**
     * Despite the same trailing comment as URL_RENT_SELECT_MY_INDENT, this constant points at
     * selectSelfHirepeopleIndent, a different path.
     */
    public static final String URL_RENT_SELECT_INDENT_AMOUNT = LocalHost3
            + "selectSelfHirepeopleIndent?";/** 我的车 **/

    /** 地址管理 */
    public static final String URL_ADD_QUERY_FIRST = BASE_URL
            + "region/queryClass.do?";/** 查询一级地址 */
    public static final String URL_ADD_QUERY_SECOND = BASE_URL
            + "region/queryClassSecond.do?";/** 查询二级地址 */
    public static final String URL_ADD_QUERY_THIRD = BASE_URL
            + "region/queryClassThirdly.do?";/** 查询三级地址 */
    public static final String URL_FIND_ADDRESS = BASE_URL
            + "address/findAddressByUserId.do?";/** 查询用户地址 */
    public static final String URL_DELETE_ADDRESS = BASE_URL
            + "address/delAddrress.do?";/** 删除用户地址 */
    public static final String URL_ADD_ADDRESS = BASE_URL
            + "address/addByAddress.do?";/** 添加地址 */
    public static final String URL_UPDATE_ADDRESS = BASE_URL
            + "address/upAddrress.do?";/** 修改地址 */
    public static final String URL_UPDATE_ADDRESS_DEFAULT = BASE_URL
            + "address/upAddressDefault.do?";/** 修改默认地址 */
    /**
     * These four rebuild the prefix from HOST and the literal /ninetyNineOpen/ instead of using
     * BASE_URL. The result is the same string, but an edit to LocalHost1 alone would not reach
     * them.
     */
    public static final String URL_HOME_DRIVER=HOST + "/ninetyNineOpen/"+ "selectDriverPreferential?";/** 首页司机 **/
    public static final String URL_BID_PRICE=HOST + "/ninetyNineOpen/"+"items/addItemIndentAuction.do?";/** 竞价 **/
    public static final String URL_BID_RESULT=HOST + "/ninetyNineOpen/"+"items/queryItemIndentAuction.do?";/** 获取竞价结果 **/
    public static final String URL_GET_OTHER_ORDER=HOST + "/ninetyNineOpen/"+"items/queryItemIndentAll.do?";/** 其它订单 **/


    /** 积分商城 */
    public static final String URL_MALL_GOODS_TYPE = BASE_URL
            + "goods/findSubclass.do";/** 积分商城二级类别 */
    /**
     * The points-mall paths end in .do with no ?, so a caller putting parameters in the query
     * string must add the ? itself, as in URL_MALL_GOODS_QUERY + "?" + params.
     */
    public static final String URL_MALL_GOODS_TYPE1 = BASE_URL
            + "goods/findParentByid.do";/** 积分商城一级类别 */
    public static final String URL_MALL_GOODS_SKU_QUERY = BASE_URL
            + "goods/queryGoodsSku.do";/** 积分商城商品SKU */
    public static final String URL_MALL_GOODS_FIRST_QUERY = BASE_URL
            + "goods/queryGoodsFiftyList.do";/** 积分商城热卖商品 */
    public static final String URL_MALL_GOODS_QUERY = BASE_URL
            + "goods/queryGoodsAll.do";/** 积分商城商品 */
    public static final String URL_MALL_GOODS_COLLECT_ADD = BASE_URL
            + "goods/addGoodsCollect.do";/** 积分商城添加收藏 */
    public static final String URL_MALL_GOODS_COLLECT_QUERY = BASE_URL
            + "goods/queryGoodsCollect.do";/** 积分商城查询收藏 */
    public static final String URL_MALL_GOODS_COLLECT_DEL = BASE_URL
            + "goods/delGoodsCollect.do";/** 积分商城删除收藏 */
    public static final String URL_MALL_GOODS_ORDER_ADD = BASE_URL
            + "goods/addGoodsOrderAdvanceORList.do";/** 积分商城下单 */
    public static final String URL_MALL_GOODS_ORDER_UPDATE = BASE_URL
            + "goods/updataGoodsIndentAll.do";/** 修改订单状态 */
    /************************************** 列表广告 ***********************************/
    public static final String URL_AD_GET_RELEASE = BASE_URL
            + "advertisement/findAdvertisement?";/** 列表广告获取 **/
    /**
     * findAdvertisement? above and customImage? here lack .do, while each insert, update and state
     * path in this advert group has it.
     */
    public static final String URL_AD_UP_IMAGE = BASE_URL
            + "advertisement/customImage?";/** 广告上传图片 **/
    public static final String URL_AD_ADD_BUILDING = BASE_URL
            + "advertisement/insertBuildingl.do?";/** 建材广告添加 **/
    public static final String URL_AD_ADD_VEHICLE = BASE_URL
            + "advertisement/insertVehicle.do?";/** 机械出租添加 **/
    public static final String URL_AD_ADD_RECRUIT = BASE_URL
            + "advertisement/insertRecruit.do?";/** 人力招聘添加 **/
    public static final String URL_AD_ADD_RESELL = BASE_URL
            + "advertisement/insertResell.do?";/** 二手车添加 **/
    public static final String URL_AD_UP_BUILDING = BASE_URL
            + "advertisement/updateByBuildingl.do?";/** 建材广告修改 **/
    public static final String URL_AD_UP_VEHICLE = BASE_URL
            + "advertisement/updataByVehicle.do?";/** 机械出租修改 **/
    public static final String URL_AD_UP_RECRUIT = BASE_URL
            + "advertisement/updateByRecruit.do?";/** 人力招聘修改 **/
    public static final String URL_AD_UP_RESELL = BASE_URL
            + "advertisement/updataByResell.do?";/** 二手车修改 **/
    /**
     * The four delete constants target the upBuildinglBystate, upVehicleBystate, upRecruitBystate
     * and upResellBystate paths.
     */
    public static final String URL_AD_DE_BUILDING = BASE_URL
            + "advertisement/upBuildinglBystate.do?";/** 建材广告删除 **/
    public static final String URL_AD_DE_VEHICLE = BASE_URL
            + "advertisement/upVehicleBystate.do?";/** 机械出租删除 **/
    public static final String URL_AD_DE_RECRUIT = BASE_URL
            + "advertisement/upRecruitBystate.do?";/** 人力招聘删除 **/
    public static final String URL_AD_DE_RESELL = BASE_URL
            + "advertisement/upResellBystate.do?";/** 二手车删除 **/

    /************************************** 商城 ***********************************/
    public static final String URL_MALL_SHOPPING_CAR_ADD = BASE_URL
            + "goods/addShoppingCart.do";/** 添加购物车 **/
    /**
     * Like the points-mall group, the shopping-cart and goods lookup paths end in .do without ?.
     */
    public static final String URL_MALL_SHOPPING_CAR_QEURY = BASE_URL
            + "goods/queryShoppingCart.do";/** 查询购物车 **/
    public static final String URL_MALL_SHOPPING_CAR_DEL = BASE_URL
            + "goods/updataShoppingGoods.do";/** 删除购物车 **/
    public static final String URL_MALL_GOODS_DETAIL_QUERY = BASE_URL
            + "goods/findGoodsByid.do";/** 查询商品详情 **/
    public static final String URL_MALL_GOODS_QUERY_NAME = BASE_URL
            + "goods/findGoodsByGoodName.do";/** 查询商品名字 **/
    public static final String URL_MALL_GOODS_REMIND = BASE_URL
            + "goods/remindGoods.do";/** 提醒发货 **/
    public static final String URL_MALL_JOIN = BASE_URL
            + "goods/addGoodsJoin.do";/** 加盟积分商城 **/

    /************************************** 竞价结果添加 ***********************************/
    public static final String URL_CON_GET_SELL_DETAIL = BASE_URL
            + "consignment/getSellerReceiving.do?";/** 获取单个竞价订单 **/
    /**
     * The paths in this group sit under consignment/, except URL_CON_ADD_PAY, which points at
     * user/addUserPaymentIndent.do?.
     */
    public static final String URL_CON_GET_ALL_SELL = BASE_URL
            + "consignment/getSellerReceivingAll.do?";/** 获取竞价结果列表 **/
    public static final String URL_CON_ADD_ORDER = BASE_URL
            + "consignment/addUserIndent.do?";// 发单
    public static final String URL_CON_ADD_STORE = BASE_URL
            + "consignment/addConsignmentStore.do?";// 下单铺
    public static final String URL_CON_ADD_REPORT = BASE_URL
            + "consignment/addReport.do?";// 投递
    public static final String URL_CON_ADD_PAY = BASE_URL
            + "user/addUserPaymentIndent.do?";// 提交用户付款订单
    public static final String URL_CON_DELETE_INDENT = BASE_URL
            + "consignment/deleteIndent.do?";// 删除用户订单
    public static final String URL_CON_UPDATE_SELL_STATE = BASE_URL
            + "consignment/updateIndentState.do?";// 修改用户订单状态卖家付款
    public static final String URL_CON_AFFIRM_GOODS = BASE_URL
            + "consignment/affirmGoods.do?";// 卖家确定发货
    public static final String URL_CON_GET_NUMBER = BASE_URL
            + "consignment/getIndentNumber.do?";// 获取卖家订单数量
    public static final String URL_CON_ADD_IMAGE = BASE_URL
            + "consignment/addImagesAll.do?";/** 商铺添加图片 **/
    public static final String URL_CON_AMEND_STORE = BASE_URL
            + "consignment/amendConsignmentStoreInfo.do?";// 用户修改商品
    public static final String URL_CON_GET_BARGAIN = BASE_URL
            + "consignment/getBargainStoreList.do?";// 获取用户商品列表
    public static final String URL_CON_REMIND = BASE_URL
            + "consignment/remind.do?";// 用户提醒卖家发货
    public static final String URL_CON_UPDATE_SOLD = BASE_URL
            + "consignment/updateConsignmentSoldOut.do?";/** 修改卖家商品已售 **/
    public static final String URL_CON_DORMANT = BASE_URL
            + "consignment/dormant.do?";/** 修改卖家商品下架 **/
    public static final String URL_CON_ADD_EVALUATE = BASE_URL
            + "consignment/addEvaluate.do?";// 添加评论
    public static final String URL_CON_GET_SEARCH = BASE_URL
            + "consignment/queryConsignmentSeek.do?";// 搜索附近服务
    public static final String URL_CON_ADD_JOIN = BASE_URL
            + "consignment/addConsignmentJoin.do?";// 发布技师接单
    public static final String URL_CON_GET_JOIN = BASE_URL
            + "consignment/getConsignmentJoin.do?";// 获取技师接单
    public static final String URL_CON_UPDATE_JOIN = BASE_URL
            + "consignment/updateConsignmentJoin.do?";// 修改技师接单
    public static final String URL_CON_QUERY_EVA = BASE_URL
            + "consignment/queryEvaluateAll.do?";// 查看评论
    public static final String URL_CON_QUERY_EVA_NUM = BASE_URL
            + "consignment/queryEvaluateNumber.do?";// 查看评论数量

    /************************************** 列表不变部分 ***********************************/
    public static final String URL_CON_GET_KIND = BASE_URL
            + "consignment/getGoodsKindList.do?";/** 获取发布竞价商品种类列表 **/
    /**
     * The last four constants read reference data under consignment/: goods kinds, kind details,
     * subclass types and issue constants, each ending in .do?.
     */
    public static final String URL_CON_GET_KIND_DETAIL = BASE_URL
            + "consignment/getGoodsKindDetails.do?";/** 获取商品种类详情 **/
    public static final String URL_CON_GET_TYPE = BASE_URL
            + "consignment/getConsignmentSubclassTypesList.do?";/** 获取车龄信息 **/
    public static final String URL_CON_GET_ISSUE = BASE_URL
            + "consignment/getConsignmentIssueList.do?";/** 获取代售部分常量 **/

}
