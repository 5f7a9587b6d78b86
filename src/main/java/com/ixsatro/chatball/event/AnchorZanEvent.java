/*
 * Adds nothing to AnchorRankingEvent; its own type marks like-ranking results.
 */
package com.ixsatro.chatball.event;

public class AnchorZanEvent extends AnchorRankingEvent{
	//点赞榜
}
