/*
 * Maps IRC and Twitch command names, including numeric server replies, to enum constants that each
 * hold the exact wire string, and fromString looks a constant up again from received text.
 */
package tv.twitch.chat.library.model

enum class IrcCommand(val cmdString: String) {

    //
    // Client messages
    //

    NICK("NICK"),
    USER("USER"),
    PASS("PASS"),
    JOIN("JOIN"),
    PART("PART"),
    KICK("KICK"),
    INVITE("INVITE"),
    PRIVMSG("PRIVMSG"),
    NOTICE("NOTICE"),
    MODE("MODE"),
    PING("PING"),
    PONG("PONG"),
    TOPIC("TOPIC"),
    WHOIS("WHOIS"),
    WHOWAS("WHOWAS"),
    NAMES("NAMES"),
    LIST("LIST"),
    USERHOST("USERHOST"),
    QUIT("QUIT"),
    AWAY("AWAY"),

    //
    // Server messages
    //

    ERROR("ERROR"),

    //
    // Twitch specific client messages
    //

    TWITCHCLIENT("TWITCHCLIENT 2"),
    CAP("CAP"),

    //
    // Twitch specific server messages
    //

    USERSTATE("USERSTATE"),
    GLOBALUSERSTATE("GLOBALUSERSTATE"),
    ROOMSTATE("ROOMSTATE"),
    CLEARCHAT("CLEARCHAT"),
    HOSTTARGET("HOSTTARGET"),
    USERNOTICE("USERNOTICE"),
    CLEARMSG("CLEARMSG"),

    //
    // Generic IRC numeric server messages
    //

    RPL_WELCOME("001"),
    RPL_PROTOCTL("005"),
    RPL_USERHOST("302"),
    RPL_LISTSTART("321"),
    RPL_LIST("322"),
    RPL_LISTEND("323"),
    RPL_TOPIC("332"),
    RPL_NAMREPLY("353"),
    RPL_ENDOFNAMES("366"),
    RPL_MOTD("372"),

    /**
     * fromString returns this constant only for the literal text "UNKNOWN"; any other unmatched
     * text yields null instead.
     */
    UNKNOWN("UNKNOWN"),
    ;

    companion object {
        /**
         * Scans values() in declaration order and returns the first exact, case-sensitive match,
         * so "PING" gives PING but "ping" gives null, and "TWITCHCLIENT" alone gives null because
         * the stored string is "TWITCHCLIENT 2".
         */
        fun fromString(str : String) : IrcCommand? {
            values().forEach {
                if(it.cmdString == str) {
                    return it
                }
            }
            return null
        }
    }

}
