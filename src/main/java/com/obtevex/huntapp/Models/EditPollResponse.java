/*
 * Empty response type; Gson parsing into it discards every JSON field.
 */
package com.obtevex.huntapp.Models;

public class EditPollResponse {

}
