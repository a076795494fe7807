package com.company.product;

public final class R {
}
