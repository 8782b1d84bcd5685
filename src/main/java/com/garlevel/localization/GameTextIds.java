/*
 * Numbers each entry of the game's text table, so code can name a string by a constant instead of
 * by its position. LoadText takes the value as textIndex. The single-string loadText skips the
 * byte lengths of every earlier entry and reads the entry at that position. The Vector form
 * appends entries in file order, so if the vector starts empty, a constant equals its string's
 * index in the vector. The values must therefore follow the order of entries in the language file,
 * and changing one number points it at a different string.
 */
package com.garlevel.localization;

/**
 * Fields of an interface are implicitly public, static and final, so each value is a compile-time
 * constant that is copied into the classes that use it; after changing a number, those classes
 * must be rebuilt as well.
 */
public interface GameTextIds {

	/**
	 * Entries 0 to 3 are the first four strings of every language's table; id 0 reads the first
	 * string with no earlier lengths skipped.
	 */
	int TEXT_ID_GREAT = 0;

	int TEXT_ID_AWESOME = 1;

	int TEXT_ID_NICE = 2;

	int TEXT_ID_SKIP = 3;

	int TEXT_ID_This_is_your_backgammon_playing_board = 4;

	int TEXT_ID_Your_backgammon_playing_board = 5;

	int TEXT_ID_Your_home_area = 6;
	
	int TEXT_ID_This_is_your_home_area = 7;

	int TEXT_ID_Opponents_home_area= 8;

	int TEXT_ID_This_is_opponents_home_area=9;

	int TEXT_ID_Your_Coins=10;

	int TEXT_ID_These_are_your_Coins=11;

	int TEXT_ID_Opponents_Coins=12;

	int TEXT_ID_These_are_opponents_Coins=13;

	int TEXT_ID_These_are_the_dice=14;

	int TEXT_ID_You_move_in_this_direction=15;

	int TEXT_ID_Opponent_move_in_this_direction=16;

	int TEXT_ID_Your_profile=17;

	int TEXT_ID_This_is_your_profile=18;

	int TEXT_ID_would_you_like_to_offer_double_to_Opponent=19;

	int TEXT_ID_offered_double_for=20;

	int TEXT_ID_do_you_want_to_accept= 21;

	int TEXT_ID_Press_0_to_offer_double= 22;

	int TEXT_ID_Tap_on_White_Cube_to_offer_double= 23;

	int TEXT_ID_Tap_on_coin_to_select=24;

	int TEXT_ID_Tap_on_selected_triangles_to_place_coin=25;

	int TEXT_ID_Press_fire_to_select_it=26;

	int TEXT_ID_Press_left_right_down_or_up_key_to_move_coin=27;

	int TEXT_ID_Press_fire_to_place_coin=28;

	int TEXT_ID_Dance_Unable_to_move=29;

	int TEXT_ID_Turn=30;

	int TEXT_ID_YOU_WON=31;

	int TEXT_ID_CPU_WON=32;

	int TEXT_ID_accepted_double=33;

	int TEXT_ID_rejected_double=34;

	int TEXT_ID_Select_Board=35 ;

	/**
	 * No constant here has the value 36, but the file still holds an entry at that position; ids
	 * from 37 up keep counting in file order, so id 37 is the 38th entry.
	 */
	int TEXT_ID_Press_Fire_To_Roll_Dice=37;

	int TEXT_ID_Press_fire_to_decide_turn=38;

	int TEXT_ID_Touch_roll_dice_to_decide_turn=39;

	int TEXT_ID_Turn_First=40;

	int TEXT_ID_UNDO=41;

	int TEXT_ID_PAUSE=42;

	int TEXT_ID_Touch_Press_Fire_to_continue=43;
		
	int TEXT_ID_Is_Selected=44;

	int TEXT_ID_Are_you_sure_you_want_to_start_new_career_Warning_This_will_erase_all_your_game_data=45;
	
	int TEXT_ID_Are_you_sure_you_want_to_quit_Warning_you_will_lose_current_round=46;
	
	int TEXT_ID_Version=47;
	
	int TEXT_ID_INFO=48;

	int TEXT_ID_PROGRAMMER=49;

	int TEXT_ID_ART_DIRECTOR=50;

	int TEXT_ID_CTO=51;

	int TEXT_ID_EXEUTIVE_PRODUCER=52;

	int TEXT_ID_QUALITY_ASSUR=53;

	int TEXT_ID_BACK=54;

	int TEXT_ID_NEXT=55;

	int TEXT_ID_You_Defeated=56;

	int TEXT_ID_Points=57;

	int TEXT_ID_Bonus=58;

	int TEXT_ID_Balance=59;

	int TEXT_ID_You_Won_Round=60;

	int TEXT_ID_Your_Points=61;

	int TEXT_ID_You_Won=62;

	int TEXT_ID_You_Loss=63;

	int TEXT_ID_Loss=64;

	int TEXT_ID_Defeated_You=65;

	int TEXT_ID_You_Loss_Round=66;
	
	int TEXT_ID_You_Loss_Match=67;

	int TEXT_ID_You_successfully_learned_backgammon_board_Lets_know_more_about_rules_now=68;

	int TEXT_ID_To_start_the_game_roll_the_dice_For_every_move_you_must_roll_the_dice=69;


	/**
	 * The long names repeat a whole sentence, but only the number picks the string, so rewording
	 * the text in the file needs no change here.
	 */
	int TEXT_ID_If_You_rolled_dice_4_and_6_then_you_can_move_coin_by_4_6_or_10_places_Select_your_coin_move_Try_it_now=70;



	int TEXT_ID_You_can_move_one_coin_by_4_space_and_another_by_6_spaces=71;



	int TEXT_ID_If_you_rolled_doubled_ie_both_dice_with_same_number_then_you_can_move_4_times=72;



	int TEXT_ID_You_can_only_hit_a_nonstacked_opponents_coin_Hit_the_opponents_coin=73;



	int TEXT_ID_If_your_coin_is_hit_coin_can_reenter_from_opponents_home_ReEnter_your_coin=74;



	int TEXT_ID_Sometimes_you_are_not_able_to_move_coin_due_to_opponents_coins_at_movement_places=75;



	int TEXT_ID_Once_all_the_coins_are_in_your_home_you_can_start_bearing_off_Bear_off_2_coins=76;



	int TEXT_ID_First_bring_all_your_coins_to_home_area_and_then_secondly_bear_off_all_your_coins_before_opponent=77;



	int TEXT_ID_Before_rolling_the_dice_each_player_can_offer_the_opponent_to_either_accept_or_giveup_=78;



	int TEXT_ID_You_learned_the_Backgammon=79;



	int TEXT_ID_Tap_To_Continue=80;



	int TEXT_ID_Select_Tournament=81;



	int TEXT_ID_Press_Fire_To_Bet=82;



	int TEXT_ID_Press_Fire_To_Play=83;



	int TEXT_ID_Locked=84;



	int TEXT_ID_Insufficient_Balance=85;



	int TEXT_ID_Opponent_Selection=86;



	int TEXT_ID_Are_you_sure_you_want_to_quit=87;



	int TEXT_ID_Select_Your_Avatar=88;



	int TEXT_ID_Quick_Play=89;



	int TEXT_ID_Tournament=90;



	int TEXT_ID_2_Player=91;



	int TEXT_ID_Learn=92;



	int TEXT_ID_Easy=93;



	int TEXT_ID_Medium=94;



	int TEXT_ID_Hard=95;



	int TEXT_ID_Continue=96;



	int TEXT_ID_New_Career=97;



	int TEXT_ID_Resume=98;



	int TEXT_ID_Avatar_Selection=99;



	int TEXT_ID_Player_1_Avatar=100;



	int TEXT_ID_Player_2_Avatar=101;



	int TEXT_ID_Press_Fire_to_continue=102;


	int TEXT_ID_OK=103;



	int TEXT_ID_Yes=104;



	int TEXT_ID_No=105;



	int TEXT_ID_Play=106;



	int TEXT_ID_Gets_unlocked_via_tournament=107;



	int TEXT_ID_Congratulation=108;
	
	
	int TEXT_ID_You_Won_Match=109;



	int TEXT_ID_Cancel=110;
	
	int TEXT_ID_Like=111;



	int TEXT_ID_EXIT=112;

	int TEXT_ID_RATE_US=113;

	int TEXT_ID_Rate_Backgammon_Championship=114;

	int TEXT_ID_Why_not_rate_it_5_stars_in_the_store=115;
	
	int TEXT_ID_LATER=116;

	int TEXT_ID_Error_while_rating=117;
	
	int TEXT_ID_Rating_unsuccesfull=118;



	int TEXT_ID_Love_the_App=119;



	int TEXT_ID_ROLL_DICE=120;

	
	/**
	 * This shares 120 with TEXT_ID_ROLL_DICE, so both names read the same entry; a separate
	 * wording for either one needs a new entry and a new number.
	 */
	int TEXT_ID_Roll_Dice=120;



	int TEXT_ID_Movement=121;



	int TEXT_ID_Double=122;



	int TEXT_ID_Hit=123;



	int TEXT_ID_ReEntering=124;



	int TEXT_ID_Dance=125;



	int TEXT_ID_Bearoff=126;



	int TEXT_ID_Game_Objective=127;



	int TEXT_ID_Doubling_Cube=128;



	int TEXT_ID_Congratulation_Heading=129;



	int TEXT_ID_Great_Heading=130;
	
	
	/**
	 * TEXT_ID_CANCEL (131) and TEXT_ID_Cancel (110) differ only in case but are separate entries,
	 * so they can hold different strings; TEXT_ID_EXIT (112) and TEXT_ID_Exit (156) are the same.
	 */
	int TEXT_ID_CANCEL=131;



	int TEXT_ID_Good_Luck=132;



	int TEXT_ID_Basics=133;



	int TEXT_ID_Rules=134;



	int TEXT_ID_defeated=135;



	int TEXT_ID_Tap_to_Bet=136;


	int TEXT_ID_Tap_to_Play=137;



	/**
	 * Values 138 through 152 run with no gaps, so entry 138 + k, for k from 0 to 14, matches these
	 * fifteen names in order.
	 */
	int TEXT_ID_Ana=138;



	
	

	int TEXT_ID_Eva=139;



	int TEXT_ID_Ivy=140;



	int TEXT_ID_Jane=141;



	int TEXT_ID_Jia=142;



	int TEXT_ID_Joe=143;



	int TEXT_ID_John=144;



	int TEXT_ID_Kai=145;



	int TEXT_ID_Kim=146;



	int TEXT_ID_Lin=147;



	int TEXT_ID_Liz=148;



	int TEXT_ID_Max=149;



	int TEXT_ID_Rex=150;



	int TEXT_ID_Ron=151;



	int TEXT_ID_Tim=152;



	int TEXT_ID_Backgammon_Championship=153;



	int TEXT_ID_Buy_Board=154;




	int TEXT_ID_Are_you_sure_you_want_to_buy_the_board=155;
	
	int TEXT_ID_Exit=156;
	
	
	int TEXT_ID_Do_you_want_to_exit=157;
	
	int TEXT_ID_Like_Us=158;
	
	int TEXT_ID_Double_2=159;
	
	
	int TEXT_ID_Winner=160;
	
	int TEXT_ID_Crazy_for_it=161;
	
	int TEXT_ID_Love_it=162;
	
	int TEXT_ID_Didt_like_it=163;
	
	
	int TEXT_ID_Hate_it=164;
	
	int TEXT_ID_Not_Now=165;
	
	
	
	int TEXT_ID_Rate_us_to_create_best_possible_experience_for_our_users=166;
	
	int TEXT_ID_Thanks_For_The_Feedback=167;
	
	
	
	int TEXT_ID_Buy=168;
	
	
	
	int TEXT_ID_Invite=169;
	
	
	
	int TEXT_ID_Buy_more_chips=170;
	
	
	
	
	int TEXT_ID_Earn_extra_chips=171;
	
	
	
	
	int TEXT_ID_Remove_add_for_=172;
	
	
	
	
	
	/**
	 * The 200 here is part of the name only; the figure shown to the player is whatever text entry
	 * 173 holds in the file.
	 */
	int TEXT_ID_Like_us_and_get_200_chips_extra=173;
	

	
	
	int TEXT_ID_Chips_Packages=174;
	
	
	
	int TEXT_ID_Share_get_300_chips_extra=175;
	
	
	
	int TEXT_ID_Log_In=176;
	
	
	
	int TEXT_ID_We_will_never_post_without_your_permission=177;
	
	
	int TEXT_ID_Get=178;
	
	
	
	
	
	int TEXT_ID_Small=179;
	
	
	
	int TEXT_ID_Pack=180;
	
	
	
	int TEXT_ID_Chips=181;
	
	
	
	int TEXT_ID_Extra=182;
	
	
	
	int TEXT_ID_S=183;
	
	
	int TEXT_ID_You_Are_THE_World_BackGammon_Champion=184;

	
	int TEXT_ID_You=185;
	
	
	
	int TEXT_ID_Your=186;
	
	
	int TEXT_ID_New=187;
	
	
	/**
	 * The last four use a Text_ID_ prefix but continue the same numbering. Since 191 is the
	 * highest id, the file must hold at least 192 entries; with fewer, the single-string load
	 * returns its error text for these ids, and the Vector form has no element at their index.
	 */
	int Text_ID_Done=188;
	
	int Text_ID_DAILYREWARD=189;
	
	int Text_ID_CONGRATS=190;
	int Text_ID_DAY=191;
}
