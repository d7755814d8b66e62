package com.pelderio.desasmart;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int background_card_gradient = 2131165317;
        public static int baseline_arrow_forward_ios_24 = 2131165318;
        public static int bg_bt_pengajuan = 2131165319;
        public static int bg_bt_pengajuan2 = 2131165320;
        public static int bg_card_pagi = 2131165321;
        public static int bg_dialog = 2131165322;
        public static int bg_edittext = 2131165323;
        public static int bg_edittext_outline = 2131165324;
        public static int bg_edittext_search = 2131165325;
        public static int bg_edittext_upload = 2131165326;
        public static int bg_edittext_white = 2131165327;
        public static int bg_edittext_white2 = 2131165328;
        public static int bg_gradient_black_transparant = 2131165329;
        public static int bg_hint = 2131165330;
        public static int bg_list_bg = 2131165331;
        public static int bg_list_white = 2131165332;
        public static int bg_misi = 2131165333;
        public static int bg_notif = 2131165334;
        public static int bg_notif_proses = 2131165335;
        public static int bg_notif_tolak = 2131165336;
        public static int bg_shimer = 2131165337;
        public static int bg_text_button_tutorial = 2131165338;
        public static int bg_toast = 2131165339;
        public static int bg_visi = 2131165340;
        public static int bgcard_kk = 2131165341;
        public static int bgcard_laki = 2131165342;
        public static int bgcard_penduduk = 2131165343;
        public static int bgcard_perempuan = 2131165344;
        public static int bgcard_text_misi = 2131165345;
        public static int bgcard_text_visi = 2131165346;
        public static int button_admin_selector = 2131165355;
        public static int card = 2131165356;
        public static int custom_toast_bg = 2131165376;
        public static int ic_administrator = 2131165384;
        public static int ic_aprove = 2131165385;
        public static int ic_arrow = 2131165386;
        public static int ic_arrow_list = 2131165388;
        public static int ic_astral_logo = 2131165389;
        public static int ic_avatar = 2131165390;
        public static int ic_back_berita = 2131165391;
        public static int ic_back_icon = 2131165392;
        public static int ic_bg_card_kk = 2131165393;
        public static int ic_bg_card_lakilaki = 2131165394;
        public static int ic_bg_card_penduduk = 2131165395;
        public static int ic_bg_card_perempuan = 2131165396;
        public static int ic_bg_visi = 2131165397;
        public static int ic_card_icon_kk = 2131165404;
        public static int ic_card_icon_lakilaki = 2131165405;
        public static int ic_card_icon_penduduk = 2131165406;
        public static int ic_card_icon_perempuan = 2131165407;
        public static int ic_clear = 2131165408;
        public static int ic_data = 2131165411;
        public static int ic_dropdown_arrow = 2131165412;
        public static int ic_edit_image_profil = 2131165413;
        public static int ic_email = 2131165414;
        public static int ic_empty = 2131165415;
        public static int ic_img_upload = 2131165416;
        public static int ic_launcher_background = 2131165418;
        public static int ic_launcher_foreground = 2131165419;
        public static int ic_launcher_pondok_kelor = 2131165420;
        public static int ic_launcher_pondok_kelor_bg = 2131165421;
        public static int ic_launcher_pondok_kelor_white = 2131165422;
        public static int ic_list_proses = 2131165423;
        public static int ic_list_selesai = 2131165424;
        public static int ic_list_tolak = 2131165425;
        public static int ic_login_phone = 2131165426;
        public static int ic_logo_bossmart = 2131165427;
        public static int ic_menu_bansos_false = 2131165431;
        public static int ic_menu_bansos_lock = 2131165432;
        public static int ic_menu_bansos_true = 2131165433;
        public static int ic_menu_berita_false = 2131165434;
        public static int ic_menu_berita_lock = 2131165435;
        public static int ic_menu_berita_true = 2131165436;
        public static int ic_menu_home_false = 2131165437;
        public static int ic_menu_home_lock = 2131165438;
        public static int ic_menu_home_true = 2131165439;
        public static int ic_menu_pengaduan_false = 2131165440;
        public static int ic_menu_pengaduan_lock = 2131165441;
        public static int ic_menu_pengaduan_true = 2131165442;
        public static int ic_menu_pengajuan_false = 2131165443;
        public static int ic_menu_shop_false = 2131165444;
        public static int ic_menu_shop_lock = 2131165445;
        public static int ic_menu_shop_true = 2131165446;
        public static int ic_notif_elips = 2131165451;
        public static int ic_notif_lonceng = 2131165452;
        public static int ic_notif_proses = 2131165453;
        public static int ic_notif_selesai = 2131165454;
        public static int ic_notif_tolak = 2131165455;
        public static int ic_password = 2131165456;
        public static int ic_pengajuan = 2131165457;
        public static int ic_pengembangan = 2131165458;
        public static int ic_profil_hubungi = 2131165459;
        public static int ic_profil_logout = 2131165460;
        public static int ic_profil_map = 2131165461;
        public static int ic_profil_password = 2131165462;
        public static int ic_profil_rating = 2131165463;
        public static int ic_profil_share = 2131165464;
        public static int ic_profil_versi = 2131165465;
        public static int ic_proses = 2131165466;
        public static int ic_search = 2131165467;
        public static int ic_selesai = 2131165469;
        public static int ic_sk = 2131165470;
        public static int ic_unvisible_pass = 2131165471;
        public static int ic_visible_pass = 2131165472;
        public static int ic_wa = 2131165473;
        public static int ic_wa_profil = 2131165474;
        public static int id_ditolak = 2131165475;
        public static int img1 = 2131165476;
        public static int line_dash = 2131165478;
        public static int outline_color = 2131165551;
        public static int photo3 = 2131165552;
        public static int selector_bt_pengajuan = 2131165553;
        public static int selector_dialog = 2131165554;
        public static int selector_list = 2131165555;
        public static int selector_login = 2131165556;
        public static int selector_login_profil = 2131165557;
        public static int selector_login_profil_utama = 2131165558;
        public static int selector_round = 2131165559;
        public static int selector_sk = 2131165560;
        public static int selector_tolak = 2131165561;
        public static int selector_transparan = 2131165562;
        public static int selector_wa = 2131165563;
        public static int transparant = 2131165567;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_background = 2131558401;
        public static int ic_launcher_foreground = 2131558402;
        public static int ic_launcher_round = 2131558403;

        private mipmap() {
        }
    }

    public static final class layout {
        public static int activity_add_balik_pondok = 2131427356;
        public static int activity_add_belum_menikah = 2131427357;
        public static int activity_add_domisili = 2131427358;
        public static int activity_add_ijin_kerja = 2131427359;
        public static int activity_add_kehilangan = 2131427360;
        public static int activity_add_kepemilikan = 2131427361;
        public static int activity_add_penghasilan = 2131427362;
        public static int activity_add_skck = 2131427363;
        public static int activity_add_tidak_mampu = 2131427364;
        public static int activity_add_usaha = 2131427365;
        public static int activity_berita = 2131427366;
        public static int activity_dashboard = 2131427367;
        public static int activity_detail = 2131427368;
        public static int activity_detail_berita = 2131427369;
        public static int activity_login = 2131427370;
        public static int activity_main = 2131427371;
        public static int activity_main_kades = 2131427372;
        public static int activity_pengajuan = 2131427373;
        public static int activity_profil = 2131427374;
        public static int activty_lihat_image = 2131427375;
        public static int cobauploadfile = 2131427376;
        public static int custom_item_toast = 2131427378;
        public static int dialog_edit_profile = 2131427394;
        public static int dialog_success = 2131427395;
        public static int dialog_ubahnohp = 2131427396;
        public static int dialog_ubahpasswordprofile = 2131427397;
        public static int empty_layout = 2131427398;
        public static int fragmentactivity = 2131427399;
        public static int item_add_grosir = 2131427402;
        public static int item_ket_usaha = 2131427403;
        public static int item_news = 2131427404;
        public static int item_news1 = 2131427405;
        public static int shimmer_dashboard = 2131427466;
        public static int shimmer_news = 2131427467;
        public static int spinner_item = 2131427468;
        public static int webhtml = 2131427470;
        public static int webhtmlkades = 2131427471;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int gcm_defaultSenderId = 2131755079;
        public static int google_api_key = 2131755080;
        public static int google_app_id = 2131755081;
        public static int google_crash_reporting_api_key = 2131755082;
        public static int google_storage_bucket = 2131755083;
        public static int project_id = 2131755192;
        public static int select_access_level = 2131755197;
        public static int slogan_banner = 2131755200;

        private string() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int file_paths = 2131951618;
        public static int network_security_config = 2131951619;

        private xml() {
        }
    }

    public static final class raw {
        public static int sukses = 2131689473;

        private raw() {
        }
    }

    public static final class color {
        public static int background = 2131034141;
        public static int bg_card = 2131034146;
        public static int bg_img = 2131034147;
        public static int bg_list = 2131034148;
        public static int bgwhite = 2131034149;
        public static int black = 2131034150;
        public static int clear = 2131034165;
        public static int color_ic_arrow = 2131034166;
        public static int color_image_fill = 2131034167;
        public static int hint = 2131034227;
        public static int hint0 = 2131034228;
        public static int hint2 = 2131034229;
        public static int hint_color = 2131034230;
        public static int hint_utama = 2131034231;
        public static int ic_launcher_background = 2131034232;
        public static int line_list = 2131034233;
        public static int link = 2131034234;
        public static int listbackground = 2131034235;
        public static int listbackground2 = 2131034236;
        public static int listproses = 2131034237;
        public static int listselesai = 2131034238;
        public static int listtolak = 2131034239;
        public static int minus1 = 2131034839;
        public static int minus1_fill = 2131034840;
        public static int minus1_stroke = 2131034841;
        public static int minus2 = 2131034842;
        public static int outline_color = 2131034900;
        public static int putih = 2131034909;
        public static int putih30 = 2131034910;
        public static int putih50 = 2131034911;
        public static int putih70 = 2131034912;
        public static int putih_tetap = 2131034913;
        public static int red = 2131034914;
        public static int red2 = 2131034915;
        public static int stroke_dash = 2131034922;
        public static int stroke_edittext = 2131034923;
        public static int textcolor = 2131034930;
        public static int transparans = 2131034933;
        public static int transparans2 = 2131034934;
        public static int utama = 2131034935;
        public static int utama_dark = 2131034936;
        public static int utama_light = 2131034937;
        public static int utama_ts = 2131034938;
        public static int white = 2131034939;

        private color() {
        }
    }

    public static final class style {
        public static int Cut = 2131820834;
        public static int Rounded = 2131820869;
        public static int themebg = 2131821672;
        public static int themebgwhite = 2131821673;
        public static int themeutama = 2131821674;
        public static int themeutamabg = 2131821675;
        public static int themeutamawhite = 2131821676;

        private style() {
        }
    }

    public static final class id {
        public static int btApprove = 2131230812;
        public static int btApprove1 = 2131230813;
        public static int btBack = 2131230814;
        public static int btBansos = 2131230815;
        public static int btBerita = 2131230816;
        public static int btEditFoto = 2131230817;
        public static int btHome = 2131230818;
        public static int btHubungi = 2131230819;
        public static int btKeluar = 2131230820;
        public static int btLihat = 2131230821;
        public static int btNotif = 2131230822;
        public static int btPengaduan = 2131230823;
        public static int btPengajuan = 2131230824;
        public static int btPindah = 2131230825;
        public static int btProfile = 2131230826;
        public static int btShop = 2131230827;
        public static int btTanggal = 2131230828;
        public static int btTerima = 2131230829;
        public static int btTolak = 2131230830;
        public static int btUbah = 2131230831;
        public static int btUbahNohp = 2131230832;
        public static int btUpload = 2131230833;
        public static int btback = 2131230834;
        public static int btdownload = 2131230835;
        public static int btlogin = 2131230836;
        public static int btnCancel = 2131230837;
        public static int btnChangeProfile = 2131230838;
        public static int btnClose = 2131230839;
        public static int btnTambahGrosir = 2131230840;
        public static int cancelButton = 2131230842;
        public static int custom_toast_image = 2131230872;
        public static int custom_toast_layout = 2131230873;
        public static int data = 2131230876;
        public static int edJenis = 2131230905;
        public static int edKet = 2131230906;
        public static int edMin = 2131230907;
        public static int edNama = 2131230908;
        public static int edNama1 = 2131230909;
        public static int edNik = 2131230910;
        public static int edPondok = 2131230911;
        public static int edTanggal = 2131230912;
        public static int edtHargaJual = 2131230916;
        public static int edtMinimal = 2131230917;
        public static int edt_Nohpbaru = 2131230918;
        public static int edt_passwordbaru = 2131230919;
        public static int edt_ulangipassword = 2131230920;
        public static int fragment_container = 2131230945;
        public static int image_product = 2131230970;
        public static int imgBansos = 2131230971;
        public static int imgBerita = 2131230972;
        public static int imgHome = 2131230973;
        public static int imgPengaduan = 2131230974;
        public static int imgProfile = 2131230975;
        public static int imgRemove = 2131230976;
        public static int imgShop = 2131230977;
        public static int img_produk = 2131230978;
        public static int liHeader = 2131230993;
        public static int liMenu = 2131230994;
        public static int liVerif = 2131230995;
        public static int liVerif1 = 2131230996;
        public static int ln_balik_pondok = 2131231003;
        public static int ln_belum_menikah = 2131231004;
        public static int ln_domisili = 2131231005;
        public static int ln_empety = 2131231006;
        public static int ln_ijinkerja = 2131231007;
        public static int ln_kehilangan = 2131231008;
        public static int ln_kepemilikan = 2131231009;
        public static int ln_pengajuan = 2131231010;
        public static int ln_penghasilan = 2131231011;
        public static int ln_proses = 2131231012;
        public static int ln_selesai = 2131231013;
        public static int ln_skck = 2131231014;
        public static int ln_tidakmampu = 2131231015;
        public static int ln_tolak = 2131231016;
        public static int ln_upload_ktp = 2131231017;
        public static int ln_usaha = 2131231018;
        public static int lottieAnimation = 2131231019;
        public static int lupapassword = 2131231021;
        public static int main = 2131231023;
        public static int news_date = 2131231090;
        public static int news_des = 2131231091;
        public static int news_image = 2131231092;
        public static int news_title = 2131231093;
        public static int okButton = 2131231103;
        public static int passwordEditText = 2131231127;
        public static int passwordVisibilityToggle = 2131231128;
        public static int profile_image = 2131231138;
        public static int recyclerView = 2131231146;
        public static int sc1 = 2131231161;
        public static int shimmerLayout = 2131231182;
        public static int spinnerKK = 2131231197;
        public static int spinnerKK1 = 2131231198;
        public static int swipeRefresh = 2131231218;
        public static int tvJenis = 2131231269;
        public static int tvMessage = 2131231270;
        public static int tvNikNama = 2131231271;
        public static int tvStatusSurat = 2131231272;
        public static int tvStatusSurat1 = 2131231273;
        public static int tvTgl = 2131231274;
        public static int txtHallo = 2131231275;
        public static int txtJumKK = 2131231276;
        public static int txtJumL = 2131231277;
        public static int txtJumP = 2131231278;
        public static int txtJumlahPenduduk = 2131231279;
        public static int txtLogin = 2131231280;
        public static int txtNama = 2131231281;
        public static int txtNamaPengajuan = 2131231282;
        public static int txtNohp = 2131231283;
        public static int txtNotif = 2131231284;
        public static int txtNotifadmin = 2131231285;
        public static int txtPesan = 2131231286;
        public static int txtStatus = 2131231287;
        public static int txtVersion = 2131231288;
        public static int txtVisi = 2131231289;
        public static int txt_choose_image = 2131231290;
        public static int txt_judul = 2131231291;
        public static int txt_judulketerangan = 2131231292;
        public static int txtalasan = 2131231293;
        public static int txtmenubansos = 2131231294;
        public static int txtmenuberita = 2131231295;
        public static int txtmenuhome = 2131231296;
        public static int txtmenupengaduan = 2131231297;
        public static int txtmenushop = 2131231298;
        public static int txtmisi = 2131231299;
        public static int txtnik = 2131231300;
        public static int webView = 2131231313;
        public static int zoomImageView = 2131231321;

        private id() {
        }
    }
}
