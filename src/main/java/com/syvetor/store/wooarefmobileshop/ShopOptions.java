/*
 * Shop options read from JSON as public fields, including a nested section holding the
 * invite-friends entry's status and sidebar title.
 */
package com.syvetor.store.wooarefmobileshop;

import java.util.List;

public class ShopOptions {

    public boolean isSyvetorCategoryIsVisible;
    public String blogTitle, lotteryTitle;
    public List<String> languagesList;
    public IntroduceToFriends introduceToFriends;

    public static class IntroduceToFriends {
        public String status, sidebarTitle;
    }
}
