package com.bralazo.caseapp;

/**
 * Holds one int id per layout resource, used with setContentView or LayoutInflater.inflate. Each
 * value packs three fields into 32 bits: the top byte is the package (0x7f for the app itself),
 * the next byte is the resource type, and the low 16 bits are the entry index. For example,
 * 2131558428 is 0x7F0D001C, which gives package 0x7f, type 0x0D and entry 0x001C (28). Every
 * constant in this class shares the 0x7F0D prefix. Because the fields are static final ints with
 * constant values, javac copies each value into every class that reads it. Editing a number here
 * without rebuilding those classes leaves them holding the old id, and the resource table then
 * resolves that old id to a different layout or to none. The build tool assigns these numbers.
 * Adding, removing or renaming a layout can shift the entries after it, so the numbers must never
 * be stored on disk, sent over a network, or compared across builds. Code should always refer to
 * the names.
 */
public final class R$layout {
	/**
	 * The ids from here to activity_webview run from 2131558428 to 2131558433 with no gaps, one
	 * step per entry index. Their order follows the sorted resource names, not the order in which
	 * the screens are used.
	 */
	public static final int activity_launch = 2131558428;
	public static final int activity_login = 2131558429;
	public static final int activity_test = 2131558430;
	public static final int activity_video_test = 2131558431;
	public static final int activity_web = 2131558432;
	public static final int activity_webview = 2131558433;
	/**
	 * The numbering jumps from entry 0x21 to 0x3A here (2131558433 to 2131558458). Only the names
	 * listed in this class can be relied on, so code must never reach a layout by adding an offset
	 * to another id.
	 */
	public static final int base_white_toolbar = 2131558458;
	public static final int dialog_log_out = 2131558483;
	public static final int dialog_login = 2131558484;
	public static final int dialog_offline = 2131558485;
	public static final int dialog_permission = 2131558486;
	public static final int dialog_personal_info = 2131558487;
	public static final int dialog_update = 2131558488;
	/**
	 * The layouts from here to the end of the block are named in groups of ten that share the same
	 * middle segment. Within each group the ids rise by one, following alphabetical order of the
	 * last segment. The names are used exactly as written, so a reference in code must match the
	 * layout file name character for character. Changing a name here without also renaming the XML
	 * file breaks compilation at every place that uses it.
	 */
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_ecchie4 = 2131558489;
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_fzvnuh7 = 2131558490;
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_gbfhtg6 = 2131558491;
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_jvdfaj9 = 2131558492;
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_noibhf5 = 2131558493;
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_ourfpi8 = 2131558494;
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_qfahaa0 = 2131558495;
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_tponvd3 = 2131558496;
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_ujzsqc2 = 2131558497;
	public static final int happycase_com_bralazo_caseapp_aqnobj9_activity_wciieb1 = 2131558498;
	/**
	 * This group starts at 2131558499 (0x7F0D0063), directly after the previous group ends at
	 * 2131558498. Entry indexes stay continuous across group boundaries.
	 */
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_alaceb1 = 2131558499;
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_geeaci8 = 2131558500;
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_ilbkfj9 = 2131558501;
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_ipszld3 = 2131558502;
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_jeckce4 = 2131558503;
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_qhyeyf5 = 2131558504;
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_qswkyc2 = 2131558505;
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_sdumzh7 = 2131558506;
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_sxsqfg6 = 2131558507;
	public static final int happycase_com_bralazo_caseapp_bcjnma0_activity_xnddya0 = 2131558508;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_bicbdj9 = 2131558509;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_dubkbg6 = 2131558510;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_emltfc2 = 2131558511;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_gzifjf5 = 2131558512;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_ijpcga0 = 2131558513;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_nadkci8 = 2131558514;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_oayjgh7 = 2131558515;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_pauxte4 = 2131558516;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_slufbd3 = 2131558517;
	public static final int happycase_com_bralazo_caseapp_bjqvop15_activity_zuenrb1 = 2131558518;
	/**
	 * Each group has exactly ten entries, so every group here spans ten consecutive ids. This one
	 * covers 2131558519 to 2131558528.
	 */
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_dxyosc2 = 2131558519;
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_fmgzbd3 = 2131558520;
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_gdhkce4 = 2131558521;
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_nmjfvi8 = 2131558522;
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_qwjjoj9 = 2131558523;
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_uaeneb1 = 2131558524;
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_ufsuqa0 = 2131558525;
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_wvcxlh7 = 2131558526;
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_xbfzjf5 = 2131558527;
	public static final int happycase_com_bralazo_caseapp_deeeas18_activity_yhrkng6 = 2131558528;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_axxnwh7 = 2131558529;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_dgzlfa0 = 2131558530;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_gdktgj9 = 2131558531;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_lrxfhe4 = 2131558532;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_okuhgd3 = 2131558533;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_rrbtbc2 = 2131558534;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_ucmgzg6 = 2131558535;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_uqosif5 = 2131558536;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_uzibqi8 = 2131558537;
	public static final int happycase_com_bralazo_caseapp_fxdwdt19_activity_zfdtfb1 = 2131558538;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_ccnlma0 = 2131558539;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_htmwng6 = 2131558540;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_ijzudd3 = 2131558541;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_iuhhuj9 = 2131558542;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_qtmsnh7 = 2131558543;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_unoqyf5 = 2131558544;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_vdeftc2 = 2131558545;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_vklihb1 = 2131558546;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_vnfxle4 = 2131558547;
	public static final int happycase_com_bralazo_caseapp_gmdbfm12_activity_ysfeai8 = 2131558548;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_bqrjfe4 = 2131558549;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_prskmj9 = 2131558550;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_qirdvg6 = 2131558551;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_tljztd3 = 2131558552;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_uhannb1 = 2131558553;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_uusonh7 = 2131558554;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_uutupi8 = 2131558555;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_wkljgc2 = 2131558556;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_xctlga0 = 2131558557;
	public static final int happycase_com_bralazo_caseapp_jedgeg6_activity_ztxdsf5 = 2131558558;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_anzuli8 = 2131558559;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_eclrth7 = 2131558560;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_hshnrd3 = 2131558561;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_phcbzb1 = 2131558562;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_tbynif5 = 2131558563;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_tlxbwa0 = 2131558564;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_tsuxag6 = 2131558565;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_vzrioj9 = 2131558566;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_zimkje4 = 2131558567;
	public static final int happycase_com_bralazo_caseapp_kfwesc2_activity_zznncc2 = 2131558568;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_hyszoj9 = 2131558569;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_ikseha0 = 2131558570;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_jvchug6 = 2131558571;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_nuiojd3 = 2131558572;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_nvlbkh7 = 2131558573;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_nxbcrc2 = 2131558574;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_rozqqb1 = 2131558575;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_syvzmf5 = 2131558576;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_tyrlhe4 = 2131558577;
	public static final int happycase_com_bralazo_caseapp_khqpnn13_activity_vpezmi8 = 2131558578;
	/**
	 * The order of the groups is alphabetical by their middle segment, not by the number at its
	 * end. For example, the segment ending in 11 comes after the one ending in 13.
	 */
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_diuxzi8 = 2131558579;
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_jbdvwf5 = 2131558580;
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_juyfua0 = 2131558581;
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_jyipwh7 = 2131558582;
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_ozfnij9 = 2131558583;
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_qgastb1 = 2131558584;
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_rdoead3 = 2131558585;
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_umrqgc2 = 2131558586;
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_vlbmze4 = 2131558587;
	public static final int happycase_com_bralazo_caseapp_njcikl11_activity_wafreg6 = 2131558588;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_ccdwze4 = 2131558589;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_dgmwfd3 = 2131558590;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_ghyaab1 = 2131558591;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_iyjdpa0 = 2131558592;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_nhlxfi8 = 2131558593;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_tlkomh7 = 2131558594;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_vgbpzf5 = 2131558595;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_vnufjj9 = 2131558596;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_ymmqbg6 = 2131558597;
	public static final int happycase_com_bralazo_caseapp_nmapoq16_activity_zahiyc2 = 2131558598;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_aiffif5 = 2131558599;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_eonjdh7 = 2131558600;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_eubugb1 = 2131558601;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_kgmnza0 = 2131558602;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_qodaic2 = 2131558603;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_rbaote4 = 2131558604;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_shhfpi8 = 2131558605;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_sqgikg6 = 2131558606;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_twxuwj9 = 2131558607;
	public static final int happycase_com_bralazo_caseapp_qiesld3_activity_xuagdd3 = 2131558608;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_blzcsg6 = 2131558609;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_fonwli8 = 2131558610;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_fsvkle4 = 2131558611;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_gqaxqb1 = 2131558612;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_nhgzef5 = 2131558613;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_oqbesh7 = 2131558614;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_pocsej9 = 2131558615;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_sxfzmd3 = 2131558616;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_xxsnsc2 = 2131558617;
	public static final int happycase_com_bralazo_caseapp_rbxwsi8_activity_zsqqva0 = 2131558618;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_bixblf5 = 2131558619;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_eyqlsb1 = 2131558620;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_hqpqle4 = 2131558621;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_imsodc2 = 2131558622;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_ofwusg6 = 2131558623;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_rvtrud3 = 2131558624;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_sogdmj9 = 2131558625;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_zfmmha0 = 2131558626;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_zkwwpi8 = 2131558627;
	public static final int happycase_com_bralazo_caseapp_riwqle4_activity_zwgsph7 = 2131558628;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_ayxxvj9 = 2131558629;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_bscytc2 = 2131558630;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_fezsdb1 = 2131558631;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_fgmvoa0 = 2131558632;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_flawpe4 = 2131558633;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_ixteig6 = 2131558634;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_lyvsuf5 = 2131558635;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_phtteh7 = 2131558636;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_uqygcd3 = 2131558637;
	public static final int happycase_com_bralazo_caseapp_sioutr17_activity_vqzsui8 = 2131558638;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_eaqeva0 = 2131558639;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_emqpnb1 = 2131558640;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_joffwc2 = 2131558641;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_lsoyge4 = 2131558642;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_mjxgqg6 = 2131558643;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_ocbeeh7 = 2131558644;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_pmlbqj9 = 2131558645;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_uhxqhd3 = 2131558646;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_vdycuf5 = 2131558647;
	public static final int happycase_com_bralazo_caseapp_tigdch7_activity_wqdnni8 = 2131558648;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_akhhtd3 = 2131558649;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_bdmlgh7 = 2131558650;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_cflqui8 = 2131558651;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_ckymab1 = 2131558652;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_dqebsa0 = 2131558653;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_gdkbsf5 = 2131558654;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_ifvcjg6 = 2131558655;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_labnjj9 = 2131558656;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_llveic2 = 2131558657;
	public static final int happycase_com_bralazo_caseapp_xggdik10_activity_serase4 = 2131558658;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_ajoyzj9 = 2131558659;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_drizhd3 = 2131558660;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_lpuepc2 = 2131558661;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_lzvtwi8 = 2131558662;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_ntbgaa0 = 2131558663;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_ocjryh7 = 2131558664;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_opuphg6 = 2131558665;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_roqxtf5 = 2131558666;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_vdhdab1 = 2131558667;
	public static final int happycase_com_bralazo_caseapp_xyqzgo14_activity_wftmie4 = 2131558668;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_hndnda0 = 2131558669;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_lyogbc2 = 2131558670;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_metlgg6 = 2131558671;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_mojcdb1 = 2131558672;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_rihkmd3 = 2131558673;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_utxgti8 = 2131558674;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_vlmhnf5 = 2131558675;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_wtsizh7 = 2131558676;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_xcobue4 = 2131558677;
	public static final int happycase_com_bralazo_caseapp_ydhhdf5_activity_yqyzcj9 = 2131558678;
	/**
	 * The last group ends at 2131558688 (entry 0x0124). The general layouts that follow continue
	 * straight on from there.
	 */
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_bymdmb1 = 2131558679;
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_cbjxjg6 = 2131558680;
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_hcvgfc2 = 2131558681;
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_krkpph7 = 2131558682;
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_mgwprf5 = 2131558683;
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_mwpdyd3 = 2131558684;
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_oaohdi8 = 2131558685;
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_oruwfe4 = 2131558686;
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_vrbnea0 = 2131558687;
	public static final int happycase_com_bralazo_caseapp_zfcocb1_activity_zumkyj9 = 2131558688;
	/**
	 * These four ids run from 2131558689 to 2131558692, continuing the same sequence of entry
	 * indexes.
	 */
	public static final int image_display = 2131558689;
	public static final int item_filter_image = 2131558690;
	public static final int item_text = 2131558691;
	public static final int layout_window = 2131558692;

	/**
	 * The private constructor blocks instantiation, so the class is only a holder for constants.
	 */
	private R$layout() {
	}
}
