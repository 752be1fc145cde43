/*
 * Holds one game id, which only the one-argument constructor sets; otherwise it stays null.
 */
package com.calrolio.android.data.entity;

/**
 * 关注游戏
 *
 */

public class FavorGame {
  private String gameId;

  public FavorGame(String gameId) {
    this.gameId = gameId;
  }

  public FavorGame() {
  }

  public String getGameId() {
    return gameId;
  }
}
