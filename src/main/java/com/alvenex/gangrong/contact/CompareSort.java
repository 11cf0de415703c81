/*
 * Orders User objects by getLetter(): "@" comes first, then values made only of characters in
 * [A-z], ordered by String.compareTo, then all other values, which compare equal among themselves.
 */
package com.alvenex.gangrong.contact;

import java.util.Comparator;

public class CompareSort implements Comparator<User> {

	@Override
	public int compare(User user1, User user2) {

		// 按首字母ABCDEFG...排序，"@"排在最前，非字母排在最后
		if (user1.getLetter().equals("@") || user2.getLetter().equals("@")) {
			return user1.getLetter().equals("@") ? (user2.getLetter().equals("@") ? 0 : -1) : 1;
		} else {
			if(user1.getLetter().matches("[A-z]+")) {
				if(user2.getLetter().matches("[A-z]+")) {
					return user1.getLetter().compareTo(user2.getLetter());
				}else {
					return -1;
				}
			}else {
				// For example, "#" against "1" returns 0, so a stable sort keeps the two in their
				// input order.
				return user2.getLetter().matches("[A-z]+") ? 1 : 0;
			}
		}

	}

}
