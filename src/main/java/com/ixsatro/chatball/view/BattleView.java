/*
 * Builds a full-screen dialog that shows both starting line-ups of a match on a pitch, with a list
 * of substitutions alongside. The constructor calls initView, which sets up the dialog. Only when
 * match data is present does it go further: it binds the eleven container, name and number views
 * per side, fills names and jersey numbers through setPlayerName, and then positions each
 * container with margins from a formation table in the battle.json asset. getHomeBattleList and
 * getAwayBattleList pick a formation's position list by code, and the away positions are
 * recomputed against a fixed height before use. All work happens in the constructor, so callers
 * only fetch the finished Dialog through getView.
 */
package com.ixsatro.chatball.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrario.struts.parserjosn.GsonJsonParser;
import com.galrario.struts.util.Util;
import com.ixsatro.chatball.ProjectApplication;
import com.ixsatro.chatball.R;
import com.ixsatro.chatball.adapter.BattleSubstitutionAdapter;
import com.ixsatro.chatball.bean.BattleBean;
import com.ixsatro.chatball.bean.BattlePlayerBean;
import com.ixsatro.chatball.feed.AppUtils;

import java.util.List;

/**
 * Keeps every view reference as a field because initView binds them and setPlayerName writes to
 * them afterwards; one instance backs exactly one dialog.
 */
public class BattleView {
	/**
	 * Used for inflation, creating the dialog, dip-to-pixel conversion and reading the asset.
	 */
	Context context;
	private LayoutInflater mInflater;
	/**
	 * Match data for the dialog; when null, no player views are bound and the empty/data_view
	 * visibility switch is skipped.
	 */
	BattleBean.BattleData battlebean;
	
	/**
	 * Root of team_battle_layout; every findViewById in initView searches under it.
	 */
	private View view;
	/**
	 * Hosts the substitution rows supplied by BattleSubstitutionAdapter.
	 */
	private ScrollListView battle_list_view;
	private RelativeLayout battle_bg_rl;
	
	private ImageView cancel_img,player_img;
	private TextView home_team_name_tv,guest_team_name_tv; 
	
	/**
	 * Home containers numbered 1 to 11; container n takes its margins from entry n-1 of the chosen
	 * formation position list.
	 */
	RelativeLayout player_home_rl1,player_home_rl2,player_home_rl3,player_home_rl4,player_home_rl5,player_home_rl6,
								player_home_rl7,player_home_rl8,player_home_rl9,player_home_rl10,player_home_rl11;
	/**
	 * Home name labels; label n shows the player at index n-1 of formation.home.player_list.
	 */
	TextView player_home_tv1,player_home_tv2,player_home_tv3,player_home_tv4,player_home_tv5,player_home_tv6,
						player_home_tv7,player_home_tv8,player_home_tv9,player_home_tv10,player_home_tv11;
	/**
	 * Jersey number labels, filled from the same player_list index as the name label with the same
	 * number.
	 */
	TextView player_home_number_tv1,player_home_number_tv2,player_home_number_tv3,player_home_number_tv4,player_home_number_tv5,player_home_number_tv6,
														player_home_number_tv7,player_home_number_tv8,player_home_number_tv9,player_home_number_tv10,player_home_number_tv11;
	
	/**
	 * Away counterparts of the home containers, positioned with top and bottom recomputed from the
	 * fixed height in initView.
	 */
	RelativeLayout player_guest_rl1,player_guest_rl2,player_guest_rl3,player_guest_rl4,player_guest_rl5,player_guest_rl6,
								player_guest_rl7,player_guest_rl8,player_guest_rl9,player_guest_rl10,player_guest_rl11;
	TextView player_guest_tv1,player_guest_tv2,player_guest_tv3,player_guest_tv4,player_guest_tv5,player_guest_tv6,
						player_guest_tv7,player_guest_tv8,player_guest_tv9,player_guest_tv10,player_guest_tv11;
	
	BattleSubstitutionAdapter battleAdapter;
	
	TextView player_guest_number_tv1,player_guest_number_tv2,player_guest_number_tv3,player_guest_number_tv4,player_guest_number_tv5,player_guest_number_tv6,
										player_guest_number_tv7,player_guest_number_tv8,player_guest_number_tv9,player_guest_number_tv10,player_guest_number_tv11;
	
	private int top,left,right,bottom; 
	
	/**
	 * Created once in initView and handed out by getView; the cancel image and a touch outside the
	 * content both dismiss it.
	 */
	private Dialog dialogForBattle;
	private int screem_width,screem_height;
	
	/**
	 * Does all setup eagerly, because initView runs last. The dialog, its bound views and the
	 * player data are therefore ready before the constructor returns. The context must supply a
	 * LayoutInflater.
	 */
	public BattleView(Context context,BattleBean.BattleData battlebean){
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.battlebean = battlebean;
		
		screem_width = Util.px2dip(context, ProjectApplication.SCREEN_WIDTH) - 20;
		screem_height = Util.px2dip(context, ProjectApplication.SCREEN_HEIGHT) - 20;
		initView();
	}
	
	@SuppressLint("NewApi")
	private void initView(){
		// Inflated with no parent, so the root's own layout_ attributes are not applied; the
		// dialog content view and the window attributes below decide its size.
		view = (View) mInflater.inflate(R.layout.team_battle_layout, null);
		
		cancel_img = (ImageView) view.findViewById(R.id.cancle_img);
		home_team_name_tv = (TextView) view.findViewById(R.id.battle_home_tv);
		guest_team_name_tv = (TextView) view.findViewById(R.id.battle_guest_tv);
		battle_list_view = (ScrollListView) view.findViewById(R.id.battle_list_view);
		battle_bg_rl = (RelativeLayout) view.findViewById(R.id.battle_bg_rl);
		dialogForBattle = new Dialog(context, R.style.CustomDialog);
		dialogForBattle.setCanceledOnTouchOutside(true);
		dialogForBattle.setContentView(view);
		Window window = dialogForBattle.getWindow();

		window.setWindowAnimations(R.style.AnimationBottonInBottomOut);
		// The attributes are read, widened to MATCH_PARENT in both directions and written back;
		// without setAttributes the change would not reach the window.
		WindowManager.LayoutParams wml = window.getAttributes();
		wml.width = WindowManager.LayoutParams.MATCH_PARENT;
		wml.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wml);
		
		// Dismissing keeps the Dialog object, so the same instance from getView can be shown
		// again.
		cancel_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogForBattle.dismiss();
			}
		});
		
		// battlebean itself is the only gate; its nested formation lists and substitute data are
		// not checked here.
		if(null != battlebean){
			// Swaps the empty placeholder for the data view; both ids must exist in
			// team_battle_layout, or findViewById returns null and this line throws.
			view.findViewById(R.id.empty).setVisibility(View.GONE);
			view.findViewById(R.id.data_view).setVisibility(View.VISIBLE);
			// Substitutions are bound from battlebean.substitute, independently of the pitch
			// layout filled below.
			battleAdapter = new BattleSubstitutionAdapter(context, battlebean.substitute);
			battle_list_view.setAdapter(battleAdapter);
			
			// Each id is looked up by its exact resource name. A slot missing from the layout
			// yields null, and that fails later when setPlayerName or setLayout touches it.
			player_home_rl1 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl1);
			player_home_rl2 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl2);
			player_home_rl3 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl3);
			player_home_rl4 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl4);
			player_home_rl5 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl5);
			player_home_rl6 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl6);
			player_home_rl7 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl7);
			player_home_rl8 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl8);
			player_home_rl9 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl9);
			player_home_rl10 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl10);
			player_home_rl11 = (RelativeLayout) view.findViewById(R.id.palyer_home_rl11);
			
			player_home_tv1 = (TextView) view.findViewById(R.id.palyer_home_name_tv1);
			player_home_tv2 = (TextView) view.findViewById(R.id.palyer_home_name_tv2);
			player_home_tv3 = (TextView) view.findViewById(R.id.palyer_home_name_tv3);
			player_home_tv4 = (TextView) view.findViewById(R.id.palyer_home_name_tv4);
			player_home_tv5 = (TextView) view.findViewById(R.id.palyer_home_name_tv5);
			player_home_tv6 = (TextView) view.findViewById(R.id.palyer_home_name_tv6);
			player_home_tv7 = (TextView) view.findViewById(R.id.palyer_home_name_tv7);
			player_home_tv8 = (TextView) view.findViewById(R.id.palyer_home_name_tv8);
			player_home_tv9 = (TextView) view.findViewById(R.id.palyer_home_name_tv9);
			player_home_tv10 = (TextView) view.findViewById(R.id.palyer_home_name_tv10);
			player_home_tv11 = (TextView) view.findViewById(R.id.palyer_home_name_tv11);
			
			player_home_number_tv1 = (TextView) view.findViewById(R.id.palyer_home_number_tv1);
			player_home_number_tv2 = (TextView) view.findViewById(R.id.palyer_home_number_tv2);
			player_home_number_tv3 = (TextView) view.findViewById(R.id.palyer_home_number_tv3);
			player_home_number_tv4 = (TextView) view.findViewById(R.id.palyer_home_number_tv4);
			player_home_number_tv5 = (TextView) view.findViewById(R.id.palyer_home_number_tv5);
			player_home_number_tv6 = (TextView) view.findViewById(R.id.palyer_home_number_tv6);
			player_home_number_tv7 = (TextView) view.findViewById(R.id.palyer_home_number_tv7);
			player_home_number_tv8 = (TextView) view.findViewById(R.id.palyer_home_number_tv8);
			player_home_number_tv9 = (TextView) view.findViewById(R.id.palyer_home_number_tv9);
			player_home_number_tv10 = (TextView) view.findViewById(R.id.palyer_home_number_tv10);
			player_home_number_tv11 = (TextView) view.findViewById(R.id.palyer_home_number_tv11);

			player_guest_rl1 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl1);
			player_guest_rl2 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl2);
			player_guest_rl3 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl3);
			player_guest_rl4 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl4);
			player_guest_rl5 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl5);
			player_guest_rl6 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl6);
			player_guest_rl7 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl7);
			player_guest_rl8 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl8);
			player_guest_rl9 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl9);
			player_guest_rl10 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl10);
			player_guest_rl11 = (RelativeLayout) view.findViewById(R.id.palyer_guest_rl11);
			
			player_guest_tv1 = (TextView) view.findViewById(R.id.palyer_guest_name_tv1);
			player_guest_tv2 = (TextView) view.findViewById(R.id.palyer_guest_name_tv2);
			player_guest_tv3 = (TextView) view.findViewById(R.id.palyer_guest_name_tv3);
			player_guest_tv4 = (TextView) view.findViewById(R.id.palyer_guest_name_tv4);
			player_guest_tv5 = (TextView) view.findViewById(R.id.palyer_guest_name_tv5);
			player_guest_tv6 = (TextView) view.findViewById(R.id.palyer_guest_name_tv6);
			player_guest_tv7 = (TextView) view.findViewById(R.id.palyer_guest_name_tv7);
			player_guest_tv8 = (TextView) view.findViewById(R.id.palyer_guest_name_tv8);
			player_guest_tv9 = (TextView) view.findViewById(R.id.palyer_guest_name_tv9);
			player_guest_tv10 = (TextView) view.findViewById(R.id.palyer_guest_name_tv10);
			player_guest_tv11 = (TextView) view.findViewById(R.id.palyer_guest_name_tv11);
			
			player_guest_number_tv1 = (TextView) view.findViewById(R.id.palyer_guest_number_tv1);
			player_guest_number_tv2 = (TextView) view.findViewById(R.id.palyer_guest_number_tv2);
			player_guest_number_tv3 = (TextView) view.findViewById(R.id.palyer_guest_number_tv3);
			player_guest_number_tv4 = (TextView) view.findViewById(R.id.palyer_guest_number_tv4);
			player_guest_number_tv5 = (TextView) view.findViewById(R.id.palyer_guest_number_tv5);
			player_guest_number_tv6 = (TextView) view.findViewById(R.id.palyer_guest_number_tv6);
			player_guest_number_tv7 = (TextView) view.findViewById(R.id.palyer_guest_number_tv7);
			player_guest_number_tv8 = (TextView) view.findViewById(R.id.palyer_guest_number_tv8);
			player_guest_number_tv9 = (TextView) view.findViewById(R.id.palyer_guest_number_tv9);
			player_guest_number_tv10 = (TextView) view.findViewById(R.id.palyer_guest_number_tv10);
			player_guest_number_tv11 = (TextView) view.findViewById(R.id.palyer_guest_number_tv11);
			
			// Must run after all the name and number labels above are bound, since it writes to
			// them directly; it also needs at least eleven players per side.
			setPlayerName(battlebean);
			
			// The position table is bundled data, independent of the match, and is read and parsed
			// on the calling thread each time a BattleView is built.
			String json = AppUtils.readAssets(context, "battle.json");
			
			BattlePlayerBean battlePlayer = null;
			try {
				// Only GosnParseException is caught below. Other exceptions propagate out of the
				// constructor, such as a NullPointerException from a missing formation list.
				battlePlayer = (BattlePlayerBean) GsonJsonParser.parseStringToObject(json, BattlePlayerBean.class);
				List<BattlePlayerBean.PlayerBattle> home_playerlist ,away_playerlist;
				// The codes are fixed: home always uses the 4231 entry and away the 3412 entry,
				// whatever formation battlebean carries. A code not recognised by these helpers
				// yields null, and the size() call in the loop then throws.
				home_playerlist = getHomeBattleList(battlePlayer,"4231");
				away_playerlist = getAwayBattleList(battlePlayer,"3412");
				
				
				// Index i positions container i+1, and the chain stops at 10, so entries beyond
				// eleven are ignored. A shorter list leaves the remaining containers at their
				// layout-defined margins. Each coordinate goes through dip2px before reaching
				// setMargins, which takes pixels.
				for(int i = 0;i < home_playerlist.size();i++){
					BattlePlayerBean.PlayerBattle player = home_playerlist.get(i);
					if(i == 0){
						setLayout(player_home_rl1, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 1){
						setLayout(player_home_rl2, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 2){
						setLayout(player_home_rl3, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 3){
						setLayout(player_home_rl4, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 4){
						setLayout(player_home_rl5, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 5){
						setLayout(player_home_rl6, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 6){
						setLayout(player_home_rl7, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 7){
						setLayout(player_home_rl8, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 8){
						setLayout(player_home_rl9, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 9){
						setLayout(player_home_rl10, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}else if(i == 10){
						setLayout(player_home_rl11, Util.dip2px(context, player.left), Util.dip2px(context, player.top), Util.dip2px(context, player.right), Util.dip2px(context, player.bottom));
					}
				}
				// the away side is mirrored vertically across the pitch
				int Y = 580 ;
				// Y is a fixed height in dip: top becomes Y - top and bottom becomes Y - bottom,
				// while left and right are kept as they are. For example, an entry with top 40 and
				// bottom 500 gets a top margin of 540 and a bottom margin of 80 dip. A slot near
				// the top for home therefore lands near the bottom for away, with no horizontal
				// change.
				for(int i = 0 ;i < away_playerlist.size();i++){
					BattlePlayerBean.PlayerBattle player = away_playerlist.get(i);
					if(i == 0){
						setLayout(player_guest_rl1, Util.dip2px(context, player.left), Util.dip2px(context,Y - player.top) , Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 1){
						setLayout(player_guest_rl2, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 2){
						setLayout(player_guest_rl3, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 3){
						setLayout(player_guest_rl4, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 4){
						setLayout(player_guest_rl5, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 5){
						setLayout(player_guest_rl6, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 6){
						setLayout(player_guest_rl7, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 7){
						setLayout(player_guest_rl8, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 8){
						setLayout(player_guest_rl9, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 9){
						setLayout(player_guest_rl10, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}else if(i == 10){
						setLayout(player_guest_rl11, Util.dip2px(context, player.left), Util.dip2px(context, Y - player.top), Util.dip2px(context, player.right), Util.dip2px(context, Y - player.bottom));
					}
				}
			} catch (GsonJsonParser.GosnParseException e) {
				// On a parse failure the trace is only printed, and the dialog is still returned
				// with names filled and positions taken from the XML.
				e.printStackTrace();
			}
		}
		
		
		
		
	}
	
	/**
	 * Returns the dialog built in the constructor; this class never calls show(), so the caller
	 * must. Repeated calls return the same instance.
	 */
	public Dialog getView(){
		
		return dialogForBattle;
	}
	
	/**
	 * Writes pixel margins into the view's existing params object. The cast requires the view's
	 * parent to be a RelativeLayout, or it throws ClassCastException. No setLayoutParams or
	 * requestLayout follows, so the margins depend on a later layout pass, as happens here where
	 * every call runs before the dialog can be shown.
	 */
	public void setLayout(View view,int left,int top,int right,int bottom){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.setMargins(left, top, right, bottom);
	}
	
	/**
	 * Reads indexes 0 to 10 of formation.home.player_list and formation.away.player_list, so each
	 * list must hold at least eleven entries or get() throws IndexOutOfBoundsException. Extra
	 * entries are not shown, and battlebean.formation and both sides must be non-null.
	 */
	private void setPlayerName(BattleBean.BattleData battlebean){
		String home_player1_cn_name = battlebean.formation.home.player_list.get(0).cn_name;
		String home_player1_en_name = battlebean.formation.home.player_list.get(0).en_name;
		String home_player2_cn_name = battlebean.formation.home.player_list.get(1).cn_name;
		String home_player2_en_name = battlebean.formation.home.player_list.get(1).en_name;
		String home_player3_cn_name = battlebean.formation.home.player_list.get(2).cn_name;
		String home_player3_en_name = battlebean.formation.home.player_list.get(2).en_name;
		String home_player4_cn_name = battlebean.formation.home.player_list.get(3).cn_name;
		String home_player4_en_name = battlebean.formation.home.player_list.get(3).en_name;
		String home_player5_cn_name = battlebean.formation.home.player_list.get(4).cn_name;
		String home_player5_en_name = battlebean.formation.home.player_list.get(4).en_name;
		String home_player6_cn_name = battlebean.formation.home.player_list.get(5).cn_name;
		String home_player6_en_name = battlebean.formation.home.player_list.get(5).en_name;
		String home_player7_cn_name = battlebean.formation.home.player_list.get(6).cn_name;
		String home_player7_en_name = battlebean.formation.home.player_list.get(6).en_name;
		String home_player8_cn_name = battlebean.formation.home.player_list.get(7).cn_name;
		String home_player8_en_name = battlebean.formation.home.player_list.get(7).en_name;
		String home_player9_cn_name = battlebean.formation.home.player_list.get(8).cn_name;
		String home_player9_en_name = battlebean.formation.home.player_list.get(8).en_name;
		String home_player10_cn_name = battlebean.formation.home.player_list.get(9).cn_name;
		String home_player10_en_name = battlebean.formation.home.player_list.get(9).en_name;
		String home_player11_cn_name = battlebean.formation.home.player_list.get(10).cn_name;
		String home_player11_en_name = battlebean.formation.home.player_list.get(10).en_name;
		
		String away_player1_cn_name = battlebean.formation.away.player_list.get(0).cn_name;
		String away_player1_en_name = battlebean.formation.away.player_list.get(0).en_name;
		String away_player2_cn_name = battlebean.formation.away.player_list.get(1).cn_name;
		String away_player2_en_name = battlebean.formation.away.player_list.get(1).en_name;
		String away_player3_cn_name = battlebean.formation.away.player_list.get(2).cn_name;
		String away_player3_en_name = battlebean.formation.away.player_list.get(2).en_name;
		String away_player4_cn_name = battlebean.formation.away.player_list.get(3).cn_name;
		String away_player4_en_name = battlebean.formation.away.player_list.get(3).en_name;
		String away_player5_cn_name = battlebean.formation.away.player_list.get(4).cn_name;
		String away_player5_en_name = battlebean.formation.away.player_list.get(4).en_name;
		String away_player6_cn_name = battlebean.formation.away.player_list.get(5).cn_name;
		String away_player6_en_name = battlebean.formation.away.player_list.get(5).en_name;
		String away_player7_cn_name = battlebean.formation.away.player_list.get(6).cn_name;
		String away_player7_en_name = battlebean.formation.away.player_list.get(6).en_name;
		String away_player8_cn_name = battlebean.formation.away.player_list.get(7).cn_name;
		String away_player8_en_name = battlebean.formation.away.player_list.get(7).en_name;
		String away_player9_cn_name = battlebean.formation.away.player_list.get(8).cn_name;
		String away_player9_en_name = battlebean.formation.away.player_list.get(8).en_name;
		String away_player10_cn_name = battlebean.formation.away.player_list.get(9).cn_name;
		String away_player10_en_name = battlebean.formation.away.player_list.get(9).en_name;
		String away_player11_cn_name = battlebean.formation.away.player_list.get(10).cn_name;
		String away_player11_en_name = battlebean.formation.away.player_list.get(10).en_name;
		
		
		// cn_name is preferred. TextUtils.isEmpty treats both null and "" as empty, and either
		// case falls back to en_name, which is set as is even when it is empty too.
		if(!TextUtils.isEmpty(home_player1_cn_name)){
			player_home_tv1.setText(home_player1_cn_name);
		}else{
			player_home_tv1.setText(home_player1_en_name);
		}
		if(!TextUtils.isEmpty(home_player2_cn_name)){
			player_home_tv2.setText(home_player2_cn_name);
		}else{
			player_home_tv2.setText(home_player2_en_name);
		}
		if(!TextUtils.isEmpty(home_player3_cn_name)){
			player_home_tv3.setText(home_player3_cn_name);
		}else{
			player_home_tv3.setText(home_player3_en_name);
		}
		if(!TextUtils.isEmpty(home_player4_cn_name)){
			player_home_tv4.setText(home_player4_cn_name);
		}else{
			player_home_tv4.setText(home_player4_en_name);
		}
		if(!TextUtils.isEmpty(home_player5_cn_name)){
			player_home_tv5.setText(home_player5_cn_name);
		}else{
			player_home_tv5.setText(home_player5_en_name);
		}
		if(!TextUtils.isEmpty(home_player6_cn_name)){
			player_home_tv6.setText(home_player6_cn_name);
		}else{
			player_home_tv6.setText(home_player6_en_name);
		}
		if(!TextUtils.isEmpty(home_player7_cn_name)){
			player_home_tv7.setText(home_player7_cn_name);
		}else{
			player_home_tv7.setText(home_player7_en_name);
		}
		if(!TextUtils.isEmpty(home_player8_cn_name)){
			player_home_tv8.setText(home_player8_cn_name);
		}else{
			player_home_tv8.setText(home_player8_en_name);
		}
		if(!TextUtils.isEmpty(home_player9_cn_name)){
			player_home_tv9.setText(home_player9_cn_name);
		}else{
			player_home_tv9.setText(home_player9_en_name);
		}
		if(!TextUtils.isEmpty(home_player10_cn_name)){
			player_home_tv10.setText(home_player10_cn_name);
		}else{
			player_home_tv10.setText(home_player10_en_name);
		}
		if(!TextUtils.isEmpty(home_player11_cn_name)){
			player_home_tv11.setText(home_player11_cn_name);
		}else{
			player_home_tv11.setText(home_player11_en_name);
		}
		// Away labels follow the same cn_name-then-en_name rule, reading the away list.
		if(!TextUtils.isEmpty(away_player1_cn_name)){
			player_guest_tv1.setText(away_player1_cn_name);
		}else{
			player_guest_tv1.setText(away_player1_en_name);
		}
		if(!TextUtils.isEmpty(away_player2_cn_name)){
			player_guest_tv2.setText(away_player2_cn_name);
		}else{
			player_guest_tv2.setText(away_player2_en_name);
		}
		if(!TextUtils.isEmpty(away_player3_cn_name)){
			player_guest_tv3.setText(away_player3_cn_name);
		}else{
			player_guest_tv3.setText(away_player3_en_name);
		}
		if(!TextUtils.isEmpty(away_player4_cn_name)){
			player_guest_tv4.setText(away_player4_cn_name);
		}else{
			player_guest_tv4.setText(away_player4_en_name);
		}
		if(!TextUtils.isEmpty(away_player5_cn_name)){
			player_guest_tv5.setText(away_player5_cn_name);
		}else{
			player_guest_tv5.setText(away_player5_en_name);
		}
		if(!TextUtils.isEmpty(away_player6_cn_name)){
			player_guest_tv6.setText(away_player6_cn_name);
		}else{
			player_guest_tv6.setText(away_player6_en_name);
		}
		if(!TextUtils.isEmpty(away_player7_cn_name)){
			player_guest_tv7.setText(away_player7_cn_name);
		}else{
			player_guest_tv7.setText(away_player7_en_name);
		}
		if(!TextUtils.isEmpty(away_player8_cn_name)){
			player_guest_tv8.setText(away_player8_cn_name);
		}else{
			player_guest_tv8.setText(away_player8_en_name);
		}
		if(!TextUtils.isEmpty(away_player9_cn_name)){
			player_guest_tv9.setText(away_player9_cn_name);
		}else{
			player_guest_tv9.setText(away_player9_en_name);
		}
		if(!TextUtils.isEmpty(away_player10_cn_name)){
			player_guest_tv10.setText(away_player10_cn_name);
		}else{
			player_guest_tv10.setText(away_player10_en_name);
		}
		if(!TextUtils.isEmpty(away_player11_cn_name)){
			player_guest_tv11.setText(away_player11_cn_name);
		}else{
			player_guest_tv11.setText(away_player11_en_name);
		}
		
		// Numbers use the same index as the names, so label n and number n always describe the
		// same player.
		player_home_number_tv1.setText(battlebean.formation.home.player_list.get(0).jersey_num);
		player_home_number_tv2.setText(battlebean.formation.home.player_list.get(1).jersey_num);
		player_home_number_tv3.setText(battlebean.formation.home.player_list.get(2).jersey_num);
		player_home_number_tv4.setText(battlebean.formation.home.player_list.get(3).jersey_num);
		player_home_number_tv5.setText(battlebean.formation.home.player_list.get(4).jersey_num);
		player_home_number_tv6.setText(battlebean.formation.home.player_list.get(5).jersey_num);
		player_home_number_tv7.setText(battlebean.formation.home.player_list.get(6).jersey_num);
		player_home_number_tv8.setText(battlebean.formation.home.player_list.get(7).jersey_num);
		player_home_number_tv9.setText(battlebean.formation.home.player_list.get(8).jersey_num);
		player_home_number_tv10.setText(battlebean.formation.home.player_list.get(9).jersey_num);
		player_home_number_tv11.setText(battlebean.formation.home.player_list.get(10).jersey_num);
		
		player_guest_number_tv1.setText(battlebean.formation.away.player_list.get(0).jersey_num);
		player_guest_number_tv2.setText(battlebean.formation.away.player_list.get(1).jersey_num);
		player_guest_number_tv3.setText(battlebean.formation.away.player_list.get(2).jersey_num);
		player_guest_number_tv4.setText(battlebean.formation.away.player_list.get(3).jersey_num);
		player_guest_number_tv5.setText(battlebean.formation.away.player_list.get(4).jersey_num);
		player_guest_number_tv6.setText(battlebean.formation.away.player_list.get(5).jersey_num);
		player_guest_number_tv7.setText(battlebean.formation.away.player_list.get(6).jersey_num);
		player_guest_number_tv8.setText(battlebean.formation.away.player_list.get(7).jersey_num);
		player_guest_number_tv9.setText(battlebean.formation.away.player_list.get(8).jersey_num);
		player_guest_number_tv10.setText(battlebean.formation.away.player_list.get(9).jersey_num);
		player_guest_number_tv11.setText(battlebean.formation.away.player_list.get(10).jersey_num);
	}
	
	
	/**
	 * Maps a formation code to the matching list in battle_group by exact string comparison;
	 * seventeen codes are recognised and any other returns null. The list is returned as stored in
	 * battlePlayer, not copied, and the caller only reads it. formation_used, battlePlayer and its
	 * battle_group must all be non-null, or this throws.
	 */
	private List<BattlePlayerBean.PlayerBattle> getHomeBattleList(BattlePlayerBean battlePlayer, String formation_used){
		List<BattlePlayerBean.PlayerBattle> home_playerlist = null;
		
		if(formation_used.equals("442")){
			home_playerlist = battlePlayer.battle_group.p442; 
		}else if(formation_used.equals("41212")){
			home_playerlist = battlePlayer.battle_group.p41212; 
		}else if(formation_used.equals("433")){
			home_playerlist = battlePlayer.battle_group.p433;
		}else if(formation_used.equals("451")){
			home_playerlist = battlePlayer.battle_group.p451;
		}else if(formation_used.equals("4411")){
			home_playerlist = battlePlayer.battle_group.p4411; 
		}else if(formation_used.equals("4141")){
			home_playerlist = battlePlayer.battle_group.p4141; 
		}else if(formation_used.equals("4231")){
			home_playerlist = battlePlayer.battle_group.p4231; 
		}else if(formation_used.equals("4321")){
			home_playerlist = battlePlayer.battle_group.p4321; 
		}else if(formation_used.equals("532")){
			home_playerlist = battlePlayer.battle_group.p532; 
		}else if(formation_used.equals("541")){
			home_playerlist = battlePlayer.battle_group.p541; 
		}else if(formation_used.equals("352")){
			home_playerlist = battlePlayer.battle_group.p352; 
		}else if(formation_used.equals("343")){
			home_playerlist = battlePlayer.battle_group.p343; 
		}else if(formation_used.equals("31312")){
			home_playerlist = battlePlayer.battle_group.p31312; 
		}else if(formation_used.equals("4222")){
			home_playerlist = battlePlayer.battle_group.p4222;  
		}else if(formation_used.equals("3511")){
			home_playerlist = battlePlayer.battle_group.p3511; 
		}else if(formation_used.equals("3421")){
			home_playerlist = battlePlayer.battle_group.p3421; 
		}else if(formation_used.equals("3412")){
			home_playerlist = battlePlayer.battle_group.p3412; 
		}
		return home_playerlist;
	}
	
	/**
	 * Uses the same code-to-list mapping as getHomeBattleList, with null for unknown codes. The
	 * away flip is applied by the caller, not here, so both methods return the identical list
	 * object for the same code.
	 */
	private List<BattlePlayerBean.PlayerBattle> getAwayBattleList(BattlePlayerBean battlePlayer, String formation_used){
		List<BattlePlayerBean.PlayerBattle> away_playerlist = null;
		if(formation_used.equals("442")){
			away_playerlist = battlePlayer.battle_group.p442; 
		}else if(formation_used.equals("41212")){
			away_playerlist = battlePlayer.battle_group.p41212; 
		}else if(formation_used.equals("433")){
			away_playerlist = battlePlayer.battle_group.p433;
		}else if(formation_used.equals("451")){
			away_playerlist = battlePlayer.battle_group.p451;
		}else if(formation_used.equals("4411")){
			away_playerlist = battlePlayer.battle_group.p4411; 
		}else if(formation_used.equals("4141")){
			away_playerlist = battlePlayer.battle_group.p4141; 
		}else if(formation_used.equals("4231")){
			away_playerlist = battlePlayer.battle_group.p4231; 
		}else if(formation_used.equals("4321")){
			away_playerlist = battlePlayer.battle_group.p4321; 
		}else if(formation_used.equals("532")){
			away_playerlist = battlePlayer.battle_group.p532; 
		}else if(formation_used.equals("541")){
			away_playerlist = battlePlayer.battle_group.p541; 
		}else if(formation_used.equals("352")){
			away_playerlist = battlePlayer.battle_group.p352; 
		}else if(formation_used.equals("343")){
			away_playerlist = battlePlayer.battle_group.p343; 
		}else if(formation_used.equals("31312")){
			away_playerlist = battlePlayer.battle_group.p31312; 
		}else if(formation_used.equals("4222")){
			away_playerlist = battlePlayer.battle_group.p4222;  
		}else if(formation_used.equals("3511")){
			away_playerlist = battlePlayer.battle_group.p3511; 
		}else if(formation_used.equals("3421")){
			away_playerlist = battlePlayer.battle_group.p3421; 
		}else if(formation_used.equals("3412")){
			away_playerlist = battlePlayer.battle_group.p3412; 
		}
		return away_playerlist;
	}
	
}
