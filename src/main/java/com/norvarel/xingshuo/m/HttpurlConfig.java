/*
 * Central table of request addresses. It holds one BASE prefix with a trailing slash, compile-time
 * constant strings for API endpoints and web pages, and the mutable logging switch. Every address
 * is built by concatenation from BASE, so changing the host or port in one place moves all API
 * calls, pages and image loads together.
 */
package com.norvarel.xingshuo.m;

/**
 * Server addresses. Every API endpoint is BASE + "api/" + its constant name and is POSTed
 * through JsonDataConfig/HttpUtils; the web* pages (WebView) are BASE + "web/" + their name;
 * image paths from the server are appended to baseMainAPPpic.
 */
public class HttpurlConfig {
    /**
     * Logging switch read by AppLog on every call.
     */
    public static boolean isOpen = true;

    /**
     * Ends with a slash so every suffix below is appended directly. Without it, the port and the
     * first path segment would run together.
     */
    public static final String BASE = "http://api.example:8080/";

    /**
     * Prefix of image paths such as UserInfo.icon.
     */
    public static final String baseMainAPPpic = BASE;

    /**
     * Each field here is a constant expression, so the compiler folds BASE and the suffix into one
     * string and inlines it into every class that reads it. After BASE changes, those classes must
     * be recompiled too. For example, login is BASE immediately followed by "api/login", with no
     * separator added.
     */
    public static final String login = BASE + "api/login";
    public static final String resetPsw = BASE + "api/resetPsw";
    public static final String wxlogin = BASE + "api/wxlogin";
    public static final String code = BASE + "api/code";
    public static final String refreshToken = BASE + "api/refreshToken";
    /**
     * The suffix text after "api/" is the path the server receives. The Java field name matters
     * only to callers, so renaming a field leaves requests unchanged, while editing its string
     * changes the path sent.
     */
    public static final String classlist = BASE + "api/classlist";
    public static final String classQuality = BASE + "api/classQuality";
    public static final String classSchool = BASE + "api/classSchool";
    public static final String search = BASE + "api/search";
    public static final String classDetail = BASE + "api/classDetail";
    public static final String enterpriseDetail = BASE + "api/enterpriseDetail";
    public static final String commentlist = BASE + "api/commentlist";
    public static final String classDirectory = BASE + "api/classDirectory";
    /**
     * Its suffix is the same word EnterpriseRecordCallback uses as its log tag. That callback
     * expects "data" to be an array of records.
     */
    public static final String enterpriseRectory = BASE + "api/enterpriseRectory";
    public static final String comment = BASE + "api/comment";
    public static final String mediaplayer = BASE + "api/mediaplayer";
    /**
     * Same word as the log tag of EnterpriseMediaInfoCallback, which reads "data" as one object.
     */
    public static final String enterpriseMediaplayer = BASE + "api/enterpriseMediaplayer";
    public static final String attention = BASE + "api/attention";
    public static final String addAdmin = BASE + "api/addAdmin";
    public static final String cancleAdmin = BASE + "api/cancleAdmin";
    public static final String teacherlist = BASE + "api/teacherlist";
    public static final String mybuylist = BASE + "api/mybuylist";
    public static final String liveplayer = BASE + "api/liveplayer";
    public static final String buy = BASE + "api/buy";
    public static final String lottery = BASE + "api/lottery";
    public static final String userInfo = BASE + "api/userInfo";
    /**
     * Same word as the log tag of LiveTeacherCallback, which reports code "-1000" together with
     * its info text.
     */
    public static final String liveteacher = BASE + "api/liveteacher";
    /**
     * Same word as the log tag of LiveEnterpriseCallback, which reports every failing code,
     * "-1000" included, with the info text only.
     */
    public static final String liveenterprise = BASE + "api/liveenterprise";
    public static final String liveCreate = BASE + "api/liveCreate";
    public static final String closelive = BASE + "api/closelive";
    public static final String livestate = BASE + "api/livestate";
    public static final String closeLivestate = BASE + "api/closeLivestate";
    public static final String payinfo = BASE + "api/payinfo";
    public static final String topup = BASE + "api/topup";
    public static final String comeindetail = BASE + "api/comeindetail";
    public static final String topupdetail = BASE + "api/topupdetail";
    public static final String wxpay = BASE + "api/wxpay";
    public static final String alipaypay = BASE + "api/alipaypay";
    public static final String withdrawallist = BASE + "api/withdrawallist";
    public static final String withdrawal = BASE + "api/withdrawal";
    public static final String updatawithdrawal = BASE + "api/updatawithdrawal";
    public static final String updataUserinfo = BASE + "api/updataUserinfo";
    public static final String bindPhone = BASE + "api/bindPhone";
    public static final String updatePhone = BASE + "api/updatePhone";
    public static final String collectionlist = BASE + "api/collectionlist";
    public static final String collection = BASE + "api/collection";
    public static final String attentionList = BASE + "api/attentionList";
    public static final String fans = BASE + "api/fans";
    public static final String home = BASE + "api/home";
    public static final String gift = BASE + "api/gift";
    public static final String sedgift = BASE + "api/sedgift";
    public static final String personPage = BASE + "api/personPage";
    public static final String enterpriseinfo = BASE + "api/enterpriseinfo";
    public static final String enterprisebind = BASE + "api/enterprisebind";
    public static final String update = BASE + "api/update";
    public static final String getpassword = BASE + "api/getpassword";
    public static final String password = BASE + "api/password";
    public static final String UMPush = BASE + "api/UMPush";
    public static final String videoplayer = BASE + "api/videoplayer";
    public static final String eventhewheat = BASE + "api/eventhewheat";
    public static final String eventhewheatdelete = BASE + "api/eventhewheatdelete";
    public static final String eventhewheatadd = BASE + "api/eventhewheatadd";
    public static final String eventhewheatauthentication = BASE + "api/eventhewheatauthentication";
    public static final String bindwx = BASE + "api/bindwx";
    public static final String bookheadbanner = BASE + "api/bookheadbanner";
    public static final String bookhot = BASE + "api/bookhot";
    public static final String booklist = BASE + "api/booklist";
    public static final String bookcolumn = BASE + "api/bookcolumn";
    public static final String bookinfo = BASE + "api/bookinfo";
    public static final String bookdirectory = BASE + "api/bookdirectory";
    public static final String bookadd = BASE + "api/bookadd";
    public static final String bookchapterinfo = BASE + "api/bookchapterinfo";
    public static final String booksetmark = BASE + "api/booksetmark";
    public static final String bookgetmark = BASE + "api/bookgetmark";
    public static final String bookaddComment = BASE + "api/bookaddComment";
    public static final String bookcommentList = BASE + "api/bookcommentList";
    public static final String bookcollectionList = BASE + "api/bookcollectionList";
    public static final String bookdelMark = BASE + "api/bookdelMark";
    public static final String meetingroom = BASE + "api/meetingroom";
    public static final String companyInfo = BASE + "api/companyInfo";
    public static final String classShare = BASE + "api/classShare";
    public static final String bookhelpmeread = BASE + "api/bookhelpmeread";
    public static final String bookhelpmereaddelete = BASE + "api/bookhelpmereaddelete";
    public static final String bookhelpmereadeditinfo = BASE + "api/bookhelpmereadeditinfo";
    public static final String bookhelpmereadinfo = BASE + "api/bookhelpmereadinfo";
    public static final String bookhelpmereadadd = BASE + "api/bookhelpmereadadd";
    public static final String schoolHome = BASE + "api/schoolHome";
    public static final String superteacher = BASE + "api/superteacher";
    public static final String chatList = BASE + "api/chatList";
    public static final String chatDetail = BASE + "api/chatDetail";
    public static final String redCreate = BASE + "api/redCreate";
    public static final String redOpen = BASE + "api/redOpen";
    public static final String reddetail = BASE + "api/reddetail";
    public static final String roomPeople = BASE + "api/roomPeople";
    public static final String adminList = BASE + "api/adminList";
    public static final String banned = BASE + "api/banned";
    public static final String complaints = BASE + "api/complaints";
    public static final String ranklist = BASE + "api/ranklist";
    /**
     * Same word as the log tag of CourseListCallback, which needs "data" to be the array itself.
     */
    public static final String courselist = BASE + "api/courselist";
    public static final String createcourse = BASE + "api/createcourse";
    public static final String questionbank = BASE + "api/questionbank";
    public static final String titlelist = BASE + "api/titlelist";
    public static final String submittheanswer = BASE + "api/submittheanswer";
    public static final String answerstatistical = BASE + "api/answerstatistical";

    /**
     * Multipart avatar upload (HttpUtils.postHttpUploadFile).
     */
    public static final String uploadimg = BASE + "api/uploadimg";

    /**
     * Same constant-expression form as the API block, so editing BASE moves these pages together
     * with the endpoints and the image prefix.
     */
    public static final String webbuyVIP = BASE + "web/webbuyVIP";
    public static final String webservice = BASE + "web/webservice";
    public static final String webTeacherLottery = BASE + "web/webTeacherLottery";
    public static final String webmyworks = BASE + "web/webmyworks";
    public static final String webteacherInfo = BASE + "web/webteacherInfo";
    public static final String webenterpriseInfo = BASE + "web/webenterpriseInfo";
    public static final String webCourseInfo = BASE + "web/webCourseInfo";
    public static final String webenterprisequestion = BASE + "web/webenterprisequestion";
    public static final String webenterpriseroom = BASE + "web/webenterpriseroom";
    public static final String webCertification = BASE + "web/webCertification";
    public static final String webliveRecord = BASE + "web/webliveRecord";
    public static final String webuserlotter = BASE + "web/webuserlotter";
    public static final String weblotterbuy = BASE + "web/weblotterbuy";
    public static final String webClassStudy = BASE + "web/webClassStudy";
    public static final String webshareCourse = BASE + "web/webshareCourse";
    public static final String webshareAnchor = BASE + "web/webshareAnchor";
    public static final String webshareEnterprise = BASE + "web/webshareEnterprise";
    public static final String webEnterprisePeople = BASE + "web/webEnterprisePeople";
    public static final String webSHaresrecommended = BASE + "web/webSHaresrecommended";
    public static final String webshareVip = BASE + "web/webshareVip";
    public static final String webEnterpriseDetail = BASE + "web/webEnterpriseDetail";
    public static final String webClassDetail = BASE + "web/webClassDetail";
    public static final String webTeacherinclude = BASE + "web/webTeacherinclude";
    public static final String webstudy = BASE + "web/webstudy";
    public static final String webanwser = BASE + "web/webanwser";
    public static final String webShop = BASE + "web/webShop";
    public static final String webNews = BASE + "web/webNews";
    public static final String webloginservice = BASE + "web/webloginservice";
    public static final String webabout = BASE + "web/webabout";
}
