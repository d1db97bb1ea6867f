/*
 * Turns text into a dot-dash string in which each character's code ends with "/" and a word gap
 * becomes "//". Letters from several alphabets share the same codes. encode pads the input with a
 * space on each side, lowercases it, and walks it once, appending to one builder. The mode
 * argument decides the ending: "word" adds "/", "sent" adds "//", and any other value drops the
 * last character. In "solo" mode the two special words are also written without separators.
 */
package com.tormerix.morseacademy;

public class SimpleEncoder {
    public String encode(String v, String mode){ //Converts string input into stringcode output
        // The padding gives the special-word checks a space to find before the first word and
        // after the last, and makes the last index a space.
        v=" "+v+" ";
        v=v.toLowerCase();
        StringBuilder sb=new StringBuilder("");
        for(int i=0; i<v.length(); i++){
            char c=v.charAt(i);
            // For "ab" the builder holds ".-/-.../" at this point. "word" yields ".-/-...//",
            // "sent" yields ".-/-...///", and any other mode yields ".-/-...".
            if(i==v.length()-1)
            {
                if (mode.equals("word"))
                    sb.append("/");
                else if(mode.equals("sent"))
                    sb.append("//");
                else {
                    StringBuilder sd=new StringBuilder();
                    // Copies all but the final "/". On an empty builder the bound is -1, so the
                    // result is an empty string.
                    for(int j=0; j<sb.length()-1; j++)
                    {
                        sd.append(sb.toString().charAt(j));
                    }
                    return sd.toString();
                }
                continue;
            }
            // standalone Armenian words "\u0578\u0582" and "\u0565\u0582" are sent as a single code
            if(c==' ' && v.charAt(i+1)=='\u0578' && v.charAt(i+2)=='\u0582' && v.charAt(i+3)==' ')
            {
                // Getting here needs the two letters at i+1 and i+2, and the last index is the pad
                // space, so reading i+3 stays in range. At i==0 the word opens the text and gets
                // no leading "/". For input that is only this word, i is both 0 and length-4; the
                // i==0 branch wins, giving ".--//", and no mode suffix follows.
                if(mode.equals("solo"))
                    sb.append(".--");
                else if(i==0)
                    sb.append(".--//");
                else if(i==v.length()-4) {
                    // The word ends the text. With this i++ and the i+=3 below, i passes the last
                    // index, so the loop stops before the end branch and "///" is the final suffix
                    // whatever the mode.
                    sb.append("/.--///");
                    i++;
                }
                else
                    sb.append("/.--//");
                // Lands on the space after the word, which the loop's i++ then skips, so that
                // space adds no extra "/". In the middle case the leading "/" joins the previous
                // letter's "/" into a word gap.
                i+=3;
                continue;
            }
            // Same four branches as the word above, with the code "..--".
            if(c==' ' && v.charAt(i+1)=='\u0565' && v.charAt(i+2)=='\u0582' && v.charAt(i+3)==' ')
            {
                if(mode.equals("solo"))
                    sb.append("..--");
                else if(i==0)
                    sb.append("..--//");
                else if(i==v.length()-4) {
                    sb.append("/..--///");
                    i++;
                }
                else
                    sb.append("/..--//");
                i+=3;
                continue;
            }
            // The input is already lowercase, so the cases list only lowercase Latin letters
            // beside letters from other scripts. A character that matches no case appends nothing
            // and disappears without a separator.
            switch (c) {
                case 'a': case '\u0430': case '\u0561': case '\u0622': case '\u0623': case '\u0625': case '\u0627': sb.append(".-/"); break;
                case 'b': case '\u0431': case '\u0562': case '\u0583': case '\u0628': sb.append("-.../"); break;
                case 'c': case '\u0446': case '\u0563': case '\u0584': case '\u062b': sb.append("-.-./"); break;
                case 'd': case '\u0434': case '\u0564': case '\u0569': case '\u062f': sb.append("-../"); break;
                case 'e': case '\u0435': case '\u0565': case '\u0567': case '\u0621': case '\u0626': sb.append("./"); break;
                case 'f': case '\u0444': case '\u0586': case '\u0641': sb.append("..-./"); break;
                case 'g': case '\u0433': case '\u0491': case '\u056f': case '\u063a': sb.append("--./"); break;
                case 'h': case '\u0445': case '\u0570': case '\u0575': case '\u062d': sb.append("..../"); break;
                case 'i': case '\u0438': case '\u0456': case '\u056b': case '\u0649': case '\u064a':
                case '\u00ed': case '\u00ee': sb.append("../"); break;
                case 'j': case '\u0439': case '\u056a': case '\u062c': sb.append(".---/"); break;
                case 'k': case '\u043a': case '\u056d': case '\u0572': case '\u0643': sb.append("-.-/"); break;
                case 'l': case '\u043b': case '\u056c': case '\u0644': sb.append(".-../"); break;
                case 'm': case '\u043c': case '\u0574': case '\u0645': sb.append("--/"); break;
                case 'n': case '\u043d': case '\u0576': case '\u0646': sb.append("-./"); break;
                case 'o': case '\u043e': case '\u0578': case '\u0585': case '\u062e': sb.append("---/"); break;
                case 'p': case '\u043f': case '\u057a': sb.append(".--./"); break;
                case 'q': case '\u0449': case '\u0579': case '\u057b': case '\u0642': sb.append("--.-/"); break;
                case 'r': case '\u0440': case '\u057c': case '\u0580': case '\u0631': sb.append(".-./"); break;
                case 's': case '\u0441': case '\u057d': case '\u0633': sb.append(".../"); break;
                case 't': case '\u0442': case '\u057f': case '\u0629': case '\u062a': sb.append("-/"); break;
                case 'u': case '\u0443': case '\u0637': sb.append("..-/"); break;
                case 'v': case '\u0436': case '\u057e': case '\u0582': case '\u0636': sb.append("...-/"); break;
                case 'w': case '\u0648': case '\u0432': sb.append(".--/"); break;
                case 'x': case '\u044c': case '\u0571': case '\u0581': case '\u0635': sb.append("-..-/"); break;
                case 'y': case '\u00ff': case '\u044b': case '\u0573': case '\u0638': sb.append("-.--/"); break;
                case 'z': case '\u0437': case '\u0566': case '\u0630': sb.append("--../"); break;
                case '0': case '\u0660': sb.append("-----/"); break;
                case '1': case '\u0661': sb.append(".----/"); break;
                case '2': case '\u0662': sb.append("..---/"); break;
                case '3': case '\u0663': sb.append("...--/"); break;
                case '4': case '\u0664': sb.append("....-/"); break;
                case '5': case '\u0665': sb.append("...../"); break;
                case '6': case '\u0666': sb.append("-..../"); break;
                case '7': case '\u0667': sb.append("--.../"); break;
                case '8': case '\u0668': sb.append("---../"); break;
                case '9': case '\u0669': sb.append("----./"); break;
                case '!': sb.append("-.-.--/"); break;
                case '.': sb.append(".-.-.-/"); break;
                case '?': case '\u061f': sb.append("..--../"); break;
                case ',': case '\u060c': sb.append("--..--/"); break;
                case '/': sb.append("-..-./"); break;
                // The leading pad at i==0 adds nothing. A later space adds "/" only after a
                // non-space, making "//" with the letter's own "/", so runs of spaces collapse: "a
                // b" becomes ".-//-.../" before the end branch.
                case ' ':
                    if (i != 0)
                    {
                        if(!(i!=0 && v.charAt(i-1)==' '))
                            sb.append("/");
                    }
                    break;
                case '@': sb.append(".--.-./"); break;
                case '=': sb.append("-...-/"); break;
                case '+': sb.append(".-.-./"); break;
                case '-': sb.append("-....-/"); break;
                case '_': sb.append("..--.-/"); break;
                case ':': sb.append("---.../"); break;
                case ';': sb.append("-.-.-./"); break;
                case '&': sb.append(".-.../"); break;
                case '(': case '{': case '[': sb.append("-.--./"); break;
                case ')': case '}': case ']': sb.append("-.--.-/"); break;
                case '\'': case '\u2019': sb.append(".----./"); break;
                case '"': case '\u201c': case '\u201d': sb.append(".-..-./"); break;
                case '$': sb.append("...-..-/"); break;
                case '\u00a1': sb.append("--...-/"); break;
                case '\u00bf': sb.append("..-.-/"); break;
                case '\u00f1': case '\u044a': case '\u056e': sb.append("--.--/"); break;
                case '\u0153': sb.append("---/./"); break;
                case '\u0447': case '\u0632': case '\u00f3': case '\u00f4': sb.append("---./"); break;
                case '\u0448': case '\u0577': case '\u0634': sb.append("----/"); break;
                case '\u044d': case '\u0454': case '\u00e9': case '\u00eb':
                case '\u0568': case '\u0647': sb.append("..-../"); break;
                case '\u044e': case '\u00f9': case '\u00fa': case '\u00fb': case '\u00fc':
                case '\u0587': sb.append("..--/"); break;
                case '\u044f': case '\u0639': case '\u00e6': sb.append(".-.-/"); break;
                case '\u0457': sb.append(".---./"); break;
                case '\u00e0': case '\u00e1': case '\u00e2': sb.append(".--.-/"); break;
                case '\u00e7': sb.append("-.-../"); break;
                case '\u00e8': sb.append(".-..-/"); break;
                case '\u00ea': sb.append("-..-./"); break;
                case '\u00ef': sb.append("-..--/"); break;
            }

        }
        // Reached for any mode after the end branch has run and has not returned, and when a
        // special word ended the text.
        return sb.toString();

    }
}
