/*
 * Gives typed references to the views of the form_page layout, so callers can reach each widget
 * without looking it up again. A caller either inflates the layout through one of the inflate
 * methods, which pass the new view tree to bind, or passes an already inflated tree to bind
 * directly. bind looks up every required child by ID in a fixed order and stops at the first one
 * that is absent, throwing an exception that names that ID. A binding object therefore exists only
 * when every view was found. All references are final after construction and are read through the
 * public fields, and getRoot returns the RelativeLayout at the top of the tree.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * The constructor is private, so bind is the only way to make an instance, and every field of a
 * live instance holds a view that bind found. getRoot meets the ViewBinding contract by returning
 * the tree's top view.
 */
public final class FormPageBinding implements ViewBinding {
     /**
      * Filled from name_input, phone_input, email_input and address_input. The order of this
      * declaration does not decide anything: the constructor assigns each field by name from its
      * own positional parameter.
      */
     public final EditText addressInput, emailInput, nameInput, phoneInput;

    /**
     * Found under image_container. bind does not check that imageView sits inside this container,
     * because each of the two is found by its own ID, searching from the root.
     */
    public final FrameLayout imageContainer;
     public final ImageView imageView;

    /**
     * Section layouts found under the first_section to sixteenth_section IDs. Their order within
     * these declarations does not follow the numbering, so look up a field by name rather than by
     * position here.
     */
    public final LinearLayout eighthSection, eleventhSection, fifteenthSection, fifthSection;

     /**
      * headerLayout comes from header_layout. It is looked up second in bind, right after
      * title_text, even though it is declared among the section layouts.
      */
     public final LinearLayout firstSection, fourteenthSection, fourthSection, headerLayout;

     /**
      * Like the other section fields, each of these is set once in the constructor and cannot be
      * reassigned afterwards.
      */
     public final LinearLayout ninthSection, secondSection, sixteenthSection, seventhSection;

     public final LinearLayout sixthSection, tenthSection, thirdSection, thirteenthSection;

     public final LinearLayout twelfthSection;

     /**
      * Comes from scroll_view. The generic findViewById casts at the assignment in bind, so a view
      * of another class under that ID fails with ClassCastException there instead of producing a
      * null.
      */
     public final NestedScrollView scrollView;

     /**
      * Dividers are typed as plain View, so any view class under their IDs is accepted.
      * dividerBottom is the one found under the shared R.id.divider rather than under an ID of its
      * own.
      */
     public final View dividerA, dividerB, dividerC, dividerD, dividerBottom, dividerMiddle, dividerTop;

     /**
      * Found under input_one to input_five. In bind they are looked up alternating with the
      * labels, not in one block.
      */
     public final EditText inputFive, inputFour, inputOne, inputThree, inputTwo;

     /**
      * titleText comes from title_text and is the first lookup in bind, so if it is absent its ID
      * is the one reported even when other views are also absent.
      */
     public final TextView labelFive, labelFour, labelOne, labelSeven, labelSix, labelThree, labelTwo, titleText;

     /**
      * This is the same object that was passed to bind, cast to RelativeLayout, and only getRoot
      * exposes it.
      */
     private final RelativeLayout root;

    /**
     * Arguments are matched by position. Many of them share a type (LinearLayout, View, EditText,
     * TextView), so swapping two of the same type still compiles but points fields at the wrong
     * views. The single call in bind must follow this parameter order exactly.
     */
    private FormPageBinding(RelativeLayout root, TextView titleText, LinearLayout headerLayout, View dividerTop, EditText nameInput, EditText phoneInput, EditText emailInput, EditText addressInput, FrameLayout imageContainer, ImageView imageView, LinearLayout firstSection, LinearLayout secondSection, View dividerMiddle, LinearLayout thirdSection, LinearLayout fourthSection, LinearLayout fifthSection, LinearLayout sixthSection, LinearLayout seventhSection, LinearLayout eighthSection, View dividerBottom, NestedScrollView scrollView, LinearLayout ninthSection, LinearLayout tenthSection, LinearLayout eleventhSection, LinearLayout twelfthSection, LinearLayout thirteenthSection, LinearLayout fourteenthSection, LinearLayout fifteenthSection, LinearLayout sixteenthSection, View dividerA, View dividerB, View dividerC, TextView labelOne, TextView labelTwo, EditText inputOne, EditText inputTwo, TextView labelThree, EditText inputThree, TextView labelFour, EditText inputFour, TextView labelFive, EditText inputFive, TextView labelSix, TextView labelSeven, View dividerD) {
        // The constructor only copies fields and has no null checks, because bind calls it only
        // after every lookup returned a view.
        this.root = root;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.dividerTop = dividerTop;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.imageContainer = imageContainer;
        this.imageView = imageView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.dividerMiddle = dividerMiddle;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
        this.eighthSection = eighthSection;
        this.dividerBottom = dividerBottom;
        this.scrollView = scrollView;
        this.ninthSection = ninthSection;
        this.tenthSection = tenthSection;
        this.eleventhSection = eleventhSection;
        this.twelfthSection = twelfthSection;
        this.thirteenthSection = thirteenthSection;
        this.fourteenthSection = fourteenthSection;
        this.fifteenthSection = fifteenthSection;
        this.sixteenthSection = sixteenthSection;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.labelThree = labelThree;
        this.inputThree = inputThree;
        this.labelFour = labelFour;
        this.inputFour = inputFour;
        this.labelFive = labelFive;
        this.inputFive = inputFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.dividerD = dividerD;
    }

    /**
     * Resolves every child from rootView and returns a binding, or throws NullPointerException
     * naming the first ID that was not found. The tree does not have to come from inflate.
     * However, rootView must be a RelativeLayout: the cast happens only in the final construction
     * step, so a root of another class fails with ClassCastException only after all lookups have
     * succeeded.
     */
    public static FormPageBinding bind(View rootView) {
        // i always holds the ID of the lookup being tried. It is updated before each findViewById,
        // so when a lookup returns null and control falls out of the nesting, the throw at the end
        // reports exactly that ID.
        int i = R.id.title_text;
        // findViewById searches rootView itself and its descendants, and returns null when no view
        // carries the ID.
        TextView titleText = rootView.findViewById(R.id.title_text);
        // Each null check wraps all the remaining work, so the first missing view ends the search
        // and later IDs are never queried. For example, if phone_input is absent, i equals
        // R.id.phone_input, this branch and every branch inside it are skipped, and email_input
        // onward are never looked up.
        if (titleText != null) {
            i = R.id.header_layout;
            LinearLayout headerLayout = rootView.findViewById(R.id.header_layout);
            if (headerLayout != null) {
                i = R.id.divider_top;
                View dividerTop = rootView.findViewById(R.id.divider_top);
                if (dividerTop != null) {
                    i = R.id.name_input;
                    // The four contact fields are looked up back to back in this order: name,
                    // phone, email, address. If several of them are absent, the earliest in this
                    // sequence is the one reported.
                    EditText nameInput = rootView.findViewById(R.id.name_input);
                    if (nameInput != null) {
                        i = R.id.phone_input;
                        EditText phoneInput = rootView.findViewById(R.id.phone_input);
                        if (phoneInput != null) {
                            i = R.id.email_input;
                            EditText emailInput = rootView.findViewById(R.id.email_input);
                            if (emailInput != null) {
                                i = R.id.address_input;
                                EditText addressInput = rootView.findViewById(R.id.address_input);
                                if (addressInput != null) {
                                    i = R.id.image_container;
                                    // Looked up from the root, not from a parent found earlier.
                                    // Moving this view elsewhere in the layout does not affect
                                    // binding as long as its ID stays unique.
                                    FrameLayout imageContainer = rootView.findViewById(R.id.image_container);
                                    if (imageContainer != null) {
                                        i = R.id.image_view;
                                        ImageView imageView = rootView.findViewById(R.id.image_view);
                                        if (imageView != null) {
                                            i = R.id.first_section;
                                            LinearLayout firstSection = rootView.findViewById(R.id.first_section);
                                            if (firstSection != null) {
                                                i = R.id.second_section;
                                                LinearLayout secondSection = rootView.findViewById(R.id.second_section);
                                                if (secondSection != null) {
                                                    i = R.id.divider_middle;
                                                    // Lookup order only decides which ID is reported
                                                    // when several are missing. Reordering these blocks
                                                    // changes the error message, not the fields of a
                                                    // successful binding.
                                                    View dividerMiddle = rootView.findViewById(R.id.divider_middle);
                                                    if (dividerMiddle != null) {
                                                        i = R.id.third_section;
                                                        LinearLayout thirdSection = rootView.findViewById(R.id.third_section);
                                                        if (thirdSection != null) {
                                                            i = R.id.fourth_section;
                                                            LinearLayout fourthSection = rootView.findViewById(R.id.fourth_section);
                                                            if (fourthSection != null) {
                                                                i = R.id.fifth_section;
                                                                LinearLayout fifthSection = rootView.findViewById(R.id.fifth_section);
                                                                if (fifthSection != null) {
                                                                    i = R.id.sixth_section;
                                                                    LinearLayout sixthSection = rootView.findViewById(R.id.sixth_section);
                                                                    if (sixthSection != null) {
                                                                        i = R.id.seventh_section;
                                                                        LinearLayout seventhSection = rootView.findViewById(R.id.seventh_section);
                                                                        if (seventhSection != null) {
                                                                            i = R.id.eighth_section;
                                                                            LinearLayout eighthSection = rootView.findViewById(R.id.eighth_section);
                                                                            if (eighthSection != null) {
                                                                                // dividerBottom uses the generic R.id.divider. If
                                                                                // the layout holds more than one view with that ID,
                                                                                // findViewById returns the first one its depth-first
                                                                                // search reaches.
                                                                                i = R.id.divider;
                                                                                View dividerBottom = rootView.findViewById(R.id.divider);
                                                                                if (dividerBottom != null) {
                                                                                    i = R.id.scroll_view;
                                                                                    // The type is NestedScrollView, so the view under
                                                                                    // scroll_view must be that class or a subclass for
                                                                                    // the assignment to succeed.
                                                                                    NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
                                                                                    if (scrollView != null) {
                                                                                        i = R.id.ninth_section;
                                                                                        // The sections after the scroll view are also found
                                                                                        // from rootView, not from scrollView, so they are
                                                                                        // located whether or not they sit inside it.
                                                                                        LinearLayout ninthSection = rootView.findViewById(R.id.ninth_section);
                                                                                        if (ninthSection != null) {
                                                                                            i = R.id.tenth_section;
                                                                                            LinearLayout tenthSection = rootView.findViewById(R.id.tenth_section);
                                                                                            if (tenthSection != null) {
                                                                                                i = R.id.eleventh_section;
                                                                                                LinearLayout eleventhSection = rootView.findViewById(R.id.eleventh_section);
                                                                                                if (eleventhSection != null) {
                                                                                                    i = R.id.twelfth_section;
                                                                                                    LinearLayout twelfthSection = rootView.findViewById(R.id.twelfth_section);
                                                                                                    if (twelfthSection != null) {
                                                                                                        i = R.id.thirteenth_section;
                                                                                                        LinearLayout thirteenthSection = rootView.findViewById(R.id.thirteenth_section);
                                                                                                        if (thirteenthSection != null) {
                                                                                                            i = R.id.fourteenth_section;
                                                                                                            LinearLayout fourteenthSection = rootView.findViewById(R.id.fourteenth_section);
                                                                                                            if (fourteenthSection != null) {
                                                                                                                i = R.id.fifteenth_section;
                                                                                                                LinearLayout fifteenthSection = rootView.findViewById(R.id.fifteenth_section);
                                                                                                                if (fifteenthSection != null) {
                                                                                                                    i = R.id.sixteenth_section;
                                                                                                                    LinearLayout sixteenthSection = rootView.findViewById(R.id.sixteenth_section);
                                                                                                                    if (sixteenthSection != null) {
                                                                                                                        i = R.id.divider_a;
                                                                                                                        // The three lettered dividers are looked up
                                                                                                                        // consecutively, and each one only needs to be some
                                                                                                                        // View.
                                                                                                                        View dividerA = rootView.findViewById(R.id.divider_a);
                                                                                                                        if (dividerA != null) {
                                                                                                                            i = R.id.divider_b;
                                                                                                                            View dividerB = rootView.findViewById(R.id.divider_b);
                                                                                                                            if (dividerB != null) {
                                                                                                                                i = R.id.divider_c;
                                                                                                                                View dividerC = rootView.findViewById(R.id.divider_c);
                                                                                                                                if (dividerC != null) {
                                                                                                                                    i = R.id.label_one;
                                                                                                                                    // From here the labels and inputs interleave:
                                                                                                                                    // labelOne and labelTwo, then inputOne and inputTwo,
                                                                                                                                    // then label/input pairs three to five.
                                                                                                                                    TextView labelOne = rootView.findViewById(R.id.label_one);
                                                                                                                                    if (labelOne != null) {
                                                                                                                                        i = R.id.label_two;
                                                                                                                                        TextView labelTwo = rootView.findViewById(R.id.label_two);
                                                                                                                                        if (labelTwo != null) {
                                                                                                                                            i = R.id.input_one;
                                                                                                                                            EditText inputOne = rootView.findViewById(R.id.input_one);
                                                                                                                                            if (inputOne != null) {
                                                                                                                                                i = R.id.input_two;
                                                                                                                                                EditText inputTwo = rootView.findViewById(R.id.input_two);
                                                                                                                                                if (inputTwo != null) {
                                                                                                                                                    i = R.id.label_three;
                                                                                                                                                    TextView labelThree = rootView.findViewById(R.id.label_three);
                                                                                                                                                    if (labelThree != null) {
                                                                                                                                                        i = R.id.input_three;
                                                                                                                                                        EditText inputThree = rootView.findViewById(R.id.input_three);
                                                                                                                                                        if (inputThree != null) {
                                                                                                                                                            i = R.id.label_four;
                                                                                                                                                            TextView labelFour = rootView.findViewById(R.id.label_four);
                                                                                                                                                            if (labelFour != null) {
                                                                                                                                                                i = R.id.input_four;
                                                                                                                                                                EditText inputFour = rootView.findViewById(R.id.input_four);
                                                                                                                                                                if (inputFour != null) {
                                                                                                                                                                    i = R.id.label_five;
                                                                                                                                                                    TextView labelFive = rootView.findViewById(R.id.label_five);
                                                                                                                                                                    if (labelFive != null) {
                                                                                                                                                                        i = R.id.input_five;
                                                                                                                                                                        EditText inputFive = rootView.findViewById(R.id.input_five);
                                                                                                                                                                        if (inputFive != null) {
                                                                                                                                                                            i = R.id.label_six;
                                                                                                                                                                            TextView labelSix = rootView.findViewById(R.id.label_six);
                                                                                                                                                                            // labelSix and labelSeven come last among the labels
                                                                                                                                                                            // and have no matching input lookups after them.
                                                                                                                                                                            if (labelSix != null) {
                                                                                                                                                                                i = R.id.label_seven;
                                                                                                                                                                                TextView labelSeven = rootView.findViewById(R.id.label_seven);
                                                                                                                                                                                if (labelSeven != null) {
                                                                                                                                                                                    i = R.id.divider_d;
                                                                                                                                                                                    // dividerD is the final lookup. Reaching its
                                                                                                                                                                                    // non-null branch means all 44 views were found.
                                                                                                                                                                                    View dividerD = rootView.findViewById(R.id.divider_d);
                                                                                                                                                                                    if (dividerD != null) {
                                                                                                                                                                                        // The cast to RelativeLayout happens only here,
                                                                                                                                                                                        // after every lookup. The argument list must match
                                                                                                                                                                                        // the constructor's parameter order one for one.
                                                                                                                                                                                        return new FormPageBinding((RelativeLayout) rootView, titleText, headerLayout, dividerTop, nameInput, phoneInput, emailInput, addressInput, imageContainer, imageView, firstSection, secondSection, dividerMiddle, thirdSection, fourthSection, fifthSection, sixthSection, seventhSection, eighthSection, dividerBottom, scrollView, ninthSection, tenthSection, eleventhSection, twelfthSection, thirteenthSection, fourteenthSection, fifteenthSection, sixteenthSection, dividerA, dividerB, dividerC, labelOne, labelTwo, inputOne, inputTwo, labelThree, inputThree, labelFour, inputFour, labelFive, inputFive, labelSix, labelSeven, dividerD);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into text
        // of the form package:type/entry, so a missing address_input gives a message ending in
        // ":id/address_input".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching. Because the inflater has no parent, it cannot
     * build layout params from the root's layout attributes, and the caller must add the returned
     * root to a container itself.
     */
    public static FormPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is handed to the inflater even when not attaching, so the root gets layout params
     * suited to it. Passing attachToParent as true with a null parent throws NullPointerException
     * at addView.
     */
    public static FormPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach the view, because attaching through it would
        // make it return parent instead of the layout root. Attaching is done separately below, so
        // the view handed to bind is always the form_page root.
        View root = inflater.inflate(R.layout.form_page, parent, false);
        if (attachToParent) {
            // addView runs before bind. If bind then throws, the inflated view stays attached to
            // parent.
            parent.addView(root);
        }
        // The freshly inflated tree goes through the same checks as any tree passed to bind
        // directly.
        return bind(root);
    }

    /**
     * Returns the RelativeLayout given to bind. This is the view to place on screen or into a
     * container.
     */
    public RelativeLayout getRoot() {
        return root;
    }

}
