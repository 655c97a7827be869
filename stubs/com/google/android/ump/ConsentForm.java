// Stand-in for UMP's consent form, which a game shows to the user; here it only stands for a loaded form.
package com.google.android.ump;

public class ConsentForm {
}
