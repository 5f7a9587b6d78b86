/*
 * Adds nothing to AnchorRankingEvent; its own type marks fan-ranking results.
 */
package com.ixsatro.chatball.event;

public class AnchorFansEvent extends AnchorRankingEvent{
	//粉丝排行榜
}
